package app.result

/** The value of a success, null for a failure. */
fun <T> ApiResult<*, T>.get(): T? = (this as? Success)?.value
