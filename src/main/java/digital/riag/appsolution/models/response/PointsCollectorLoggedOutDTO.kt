package digital.riag.appsolution.models.response

import com.squareup.moshi.JsonClass

/**
 * A "Deprecated" block that invites the user to do the following (depending on the "link"):
 * [If link == null]: Invite the user to register at the platform to sign up for a
 * membership
 * [If link != null]: Individual call to action defined in the "link" object
 */
@JsonClass(generateAdapter = true)
@Deprecated(
    DEPRECATED_MESSAGE_POINTS_COLLECTOR,
    replaceWith = ReplaceWith(CMS_PROPERTY_PAGES_POINTS_COLLECTOR)
)
/**
 * Only link is optional. Whether it is null decides which call to action is shown.
 */
data class PointsCollectorLoggedOutDTO(
    val headline: String,
    val description: String,
    val link: LinkDTO?
) : ContentPageItemDTO(ContentItemTypes.POINTS_COLLECTOR_LOGGED_OUT)
