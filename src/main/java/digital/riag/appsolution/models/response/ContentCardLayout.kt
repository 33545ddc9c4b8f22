package digital.riag.appsolution.models.response

import com.squareup.moshi.JsonClass

/**
 * ContentCardLayout
 *
 * The layout for content cards
 *
 */
@JsonClass(generateAdapter = false)
enum class ContentCardLayout {
    /**
     * With no generated adapter, the constants are read by name, so renaming one changes the JSON
     * value it matches.
     */
    SQUARE,
    PORTRAIT,
    LANDSCAPE,
    ROUND,
    FIXEDHEIGHT,
}
