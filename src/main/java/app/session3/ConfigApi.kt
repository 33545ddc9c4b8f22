package app.session3

import app.exception.ApiError
import app.result.ApiResult
import digital.riag.appsolution.models.response.ConfigDTO
import retrofit2.http.GET
import retrofit2.http.Header

/** The app config; [storeKey] is the cache key of the response, null for none. */
interface ConfigApi {
    /**
     * For a null storeKey, Retrofit leaves the Cache-Key header out.
     */
    @GET("api/v1/config")
    suspend fun fetchConfig(@Header("Cache-Key") storeKey: String?): ApiResult<ApiError, ConfigDTO>
}
