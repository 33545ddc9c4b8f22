package digital.riag.appsolution.models.response

/**
 * Kind of an article's availability message, read by name.
 */
enum class AvailabilityType {
    /**
     * Renaming a constant changes the name the server must send.
     */
    AVAILABLE,
    LIMITED,
    UNAVAILABLE
}
