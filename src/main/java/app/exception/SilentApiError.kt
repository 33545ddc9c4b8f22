package app.exception

/** An API error that is not shown to the user while older data is on screen. */
open class SilentApiError(message: String?, cause: Throwable?) : ApiError(message, cause)
