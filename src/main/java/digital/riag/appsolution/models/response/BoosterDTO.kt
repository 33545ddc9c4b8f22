/*
 * A content item of type BOOSTER with a required title, description and image.
 */
package digital.riag.appsolution.models.response

data class BoosterDTO(
    val title: String,
    val description: String,
    val image: ImageDTO,
) : ContentContainerItemDTO(
    ContentItemTypes.BOOSTER,
)
