/*
 * Wraps any throwable as an ApiError with its message and cause.
 */
package app.exception

class WrappedException(cause: Throwable) : ApiError(cause.message, cause)
