package digital.riag.appsolution.models.response

import com.squareup.moshi.JsonClass

/**
 * Tab page response with its tabs and an optional info view.
 */
@JsonClass(generateAdapter = true)
data class TabPageDTO(
    val title: String,
    val tabs: List<TabItemDTO>?,
    val infoView: InfoViewDTO?
)
