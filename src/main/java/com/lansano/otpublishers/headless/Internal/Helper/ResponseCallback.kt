package com.lansano.otpublishers.headless.Internal.Helper

import app.exception.ApiError
import app.exception.HttpErrorException
import app.exception.NetworkException
import app.exception.WrappedException
import app.result.ApiResult
import app.result.Failure
import app.result.Success
import java.io.IOException
import retrofit2.Call
import retrofit2.Callback
import retrofit2.HttpException
import retrofit2.Response

/**
 * Callback of AsyncOnlyCall: turns what the wrapped call delivers into an ApiResult and hands it
 * to [callback] as a successful response, so API errors reach the caller as values. Only the
 * [kind] AsyncOnlyCall passes (2) is known.
 */
@Suppress("UNCHECKED_CAST")
class ResponseCallback<T>(
    private val callback: Callback<T>,
    private val call: Call<T>,
    private val kind: Int,
) : Callback<T> {

    override fun onResponse(call: Call<T>, response: Response<T>) {
        // The body is wrapped as it is, so an empty body, such as a 204, gives Success(null).
        val result: ApiResult<ApiError, Any?> = if (response.isSuccessful) {
            Success(response.body())
        } else {
            // A missing error body gives an empty message. string() consumes the body, so it can
            // be read only once.
            Failure(HttpErrorException(HttpException(response), response.errorBody()?.string().orEmpty()))
        }
        // The result is always reported through onResponse, against the call held here, so the
        // caller never sees onFailure.
        callback.onResponse(this.call, Response.success(result) as Response<T>)
    }

    override fun onFailure(call: Call<T>, t: Throwable) {
        // An IOException means the exchange never completed. Any other throwable is wrapped as it
        // is.
        val error = if (t is IOException) NetworkException(t) else WrappedException(t)
        callback.onResponse(this.call, Response.success(Failure(error)) as Response<T>)
    }
}
