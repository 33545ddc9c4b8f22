package api

import app.exception.ApiError
import app.result.ApiResult
import digital.riag.appsolution.models.response.StoreDTO
import retrofit2.http.GET
import retrofit2.http.Header

/** All stores of the store finder. */
interface StoresApi {
    /**
     * Returns every store in one call. Cache-Key chooses network or cache.
     */
    @GET("api/v1/stores")
    suspend fun loadStores(@Header("Cache-Key") cacheKey: String): ApiResult<ApiError, List<StoreDTO>>
}
