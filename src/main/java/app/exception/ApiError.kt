package app.exception

/** Base of the errors an API call hands back inside a Failure. */
open class ApiError(message: String?, cause: Throwable?) : Exception(message, cause)
