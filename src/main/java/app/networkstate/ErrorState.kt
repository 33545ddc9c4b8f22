package app.networkstate

/**
 * Represents an error state with associated throwable and optional message and data.
 */
data class ErrorState(
    val throwable: Throwable,
    val message: String? = null,
    val data: Any? = null,
) : State() {
    /**
     * Prints the message as msg, so log output differs from the generated data class form.
     */
    override fun toString() = "Error(throwable=$throwable, msg=$message, data=$data)"
}
