package app.exception

import retrofit2.HttpException

// Message: error text, details of the failed request, then the error body.
class HttpErrorException(
    httpException: HttpException,
    val errorBody: String
) : ApiError(
    message = "${httpException.localizedMessage ?: ""} - ${httpException.response()?.raw()?.request?.method} ${httpException.response()?.raw()?.request?.url} $errorBody",
    cause = httpException
)
