package digital.riag.appsolution.models.response

/**
 * Text style of a styled text; unknown names read as null.
 */
enum class TextStyleDTO {
    /**
     * Constant names must match the style names the server sends.
     */
    BODY1
}
