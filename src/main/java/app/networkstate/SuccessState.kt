package app.networkstate

/**
 * Represents a success state with optional data.
 */
data class SuccessState(
    val data: Any?,
) : State() {
    /**
     * Prints Success in place of the class name in log output.
     */
    override fun toString() = "Success(data=$data)"
}
