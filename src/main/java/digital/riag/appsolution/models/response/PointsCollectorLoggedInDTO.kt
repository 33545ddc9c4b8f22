package digital.riag.appsolution.models.response

import com.squareup.moshi.JsonClass

/**
 * Content item for the logged-in points collector. Texts, mode and points are required, while
 * limit, the icons and the link may be null. The superclass fixes its item type to
 * POINTS_COLLECTOR_LOGGED_IN.
 */
@JsonClass(generateAdapter = true)
data class PointsCollectorLoggedInDTO(
  val headline: String,
  val description: String,
  val pointsLabel: String,
  val mode: PointsCollectorMode,
  val points: Int,
  val limit: Int?,
  val pointIcon: ImageDTO?,
  val limitReachedIcon: ImageDTO?,
  val link: LinkDTO?
) : ContentPageItemDTO(ContentItemTypes.POINTS_COLLECTOR_LOGGED_IN)
