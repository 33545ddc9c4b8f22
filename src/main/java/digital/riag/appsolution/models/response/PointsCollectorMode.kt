package digital.riag.appsolution.models.response

import com.squareup.moshi.JsonClass

/**
 * Determines how the PointsCollectorLoggedInDTO should be displayed for a given user.
 */
@JsonClass(generateAdapter = false)
enum class PointsCollectorMode {
    // user has points without a current point limit.
    SIMPLE,

    // user has points with a current point limit.
    SIMPLE_WITH_LIMIT,

    // user has no points with a limit and wasn't prompted yet.
    PASS_ONLY,

    // user has no points with a limit and already was prompted.
    LIMIT_AND_PASS;
}
