package app.exception

import retrofit2.HttpException

// Message: error text, details of the failed request, then the error body.
class HttpErrorException(
    httpException: HttpException,
    val errorBody: String
) : ApiError(
    message = "${httpException.localizedMessage ?: ""} - ${httpException.r?.a?.r?.c} ${httpException.r?.a?.r?.b} $errorBody",
    cause = httpException
)
