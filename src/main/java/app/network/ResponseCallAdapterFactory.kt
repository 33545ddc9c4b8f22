/*
 * Plugs into Retrofit so that service methods returning a parameterised wrapper of
 * ApiResult<ApiError, S> get a ResponseCallAdapter for S. For any other shape it returns null, and
 * Retrofit then asks the next registered factory.
 */
package app.network

import app.exception.ApiError
import app.result.ApiResult
import retrofit2.CallAdapter
import retrofit2.Retrofit

import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type

class ResponseCallAdapterFactory : CallAdapter.Factory() {
    override fun get(returnType: Type, annotations: Array<out Annotation>, retrofit: Retrofit): CallAdapter<*, *>? {
        // Any raw return type, even one unrelated to ApiResult, fails this check with
        // IllegalStateException before other factories are consulted.
        check(returnType is ParameterizedType) { "$returnType must be parameterized. Raw types are not supported" }
        val responseType = getParameterUpperBound(0, returnType)
        if (getRawType(responseType) != ApiResult::class.java) {
            return null
        }
        check(responseType is ParameterizedType) { "$responseType must be parameterized. Raw types are not supported" }

        // Only an error type of exactly ApiError is accepted; subclasses of ApiError return null.
        val errorType = getParameterUpperBound(0, responseType)
        if (errorType != ApiError::class.java) {
            return null
        }
        val successType = getParameterUpperBound(1, responseType)
        return ResponseCallAdapter(successType)
    }

}
