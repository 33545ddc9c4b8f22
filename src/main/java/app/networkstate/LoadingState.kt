package app.networkstate

/**
 * Represents a loading state with optional data and message.
 */
data class LoadingState(
    val data: Any? = null,
    val message: String? = null,
) : State() {
    /**
     * Prints Loading and msg in place of the class and property names.
     */
    override fun toString() = "Loading(data=$data, msg=$message)"
}
