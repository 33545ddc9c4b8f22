/*
 * A single required text string, tagged TEXT through the ContentContainerItemDTO constructor.
 */
package digital.riag.appsolution.models.response

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ContentPageTextDTO(
        val text: String
) : ContentContainerItemDTO(ContentItemTypes.TEXT)
