package app.logs

import app.result.ApiResult
import app.result.Failure
import app.result.Success

/** The value of a success; a failure is logged and gives null. */
fun <T> ApiResult<*, T>.getOrLog(): T? = when (this) {
    is Success -> value
    is Failure -> {
        // The error is logged and then dropped. If T is nullable, the caller cannot tell a failure
        // from a null success.
        AppLogger.logError(error)
        null
    }
}
