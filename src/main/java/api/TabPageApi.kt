package api

import app.exception.ApiError
import app.result.ApiResult
import digital.riag.appsolution.models.response.TabPageDTO
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Path

/** A tab page by its code name; [cacheKey] tells the cache whether the network or cache answers. */
interface TabPageApi {
    /**
     * Retrofit path-encodes codeName, so a slash in it is escaped instead of adding a path
     * segment.
     */
    @GET("api/v1/tabpage/{codeName}")
    suspend fun getTabPage(@Path("codeName") codeName: String, @Header("Cache-Key") cacheKey: String): ApiResult<ApiError, TabPageDTO>
}
