package digital.riag.appsolution.models.response

import com.squareup.moshi.JsonClass

/**
 * A divider between sections; it has no properties.
 */
@JsonClass(generateAdapter = true)
class DividerDTO : ContentContainerItemDTO(ContentItemTypes.DIVIDER)
