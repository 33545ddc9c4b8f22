package app.session3

/** What a data flow emits: a [SuccessResult] with its data or an [ErrorResult] with the cause. */
sealed class SessionResult<out T>

/**
 * ErrorResult is a SessionResult<Nothing>, so because of `out` it fits wherever any
 * SessionResult<T> is expected.
 */
data class SuccessResult<out T>(val data: T) : SessionResult<T>()

data class ErrorResult(val throwable: Throwable) : SessionResult<Nothing>()
