package app.exception

import java.io.IOException

/** A call that never got a response: no network, no connection, timeout. */
class NetworkException(cause: IOException) : ApiError(cause.message, cause)
