package digital.riag.appsolution.models.response

/**
 * Horizontal alignment of a styled text; unknown names read as null.
 */
enum class AlignmentDTO {
    /**
     * This is the only value, so any other alignment name is unknown here.
     */
    START
}
