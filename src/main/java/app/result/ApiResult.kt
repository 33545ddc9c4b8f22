package app.result

/** Outcome of an API call: a [Success] with the body or a [Failure] with the error, as values. */
sealed class ApiResult<out E, out T>

/**
 * Nothing as the error type lets a Success stand for any ApiResult<E, T>.
 */
data class Success<out T>(val value: T) : ApiResult<Nothing, T>()

data class Failure<out E>(val error: E) : ApiResult<E, Nothing>()
