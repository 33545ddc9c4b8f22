package digital.riag.appsolution.models.response

/**
 * Theme colour of a styled text's text or background, read by name.
 */
enum class ColorType {
    /**
     * Constant names must match the server's strings exactly.
     */
    PRIMARY,
    SECONDARY
}
