package api

import app.exception.ApiError
import app.result.ApiResult
import digital.riag.appsolution.models.response.ContentPageDTO
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Path
import retrofit2.http.Query

/** A content page by its reference, for the given store and whether a cart exists. */
interface ContentApi {
    /**
     * Retrofit leaves out the storeId query when it is null. Cache-Key goes out as a header on
     * every call.
     */
    @GET("api/v2/contentpage/{contentPageRef}")
    suspend fun loadContentPage(
        @Path("contentPageRef") contentPageRef: String,
        @Header("Cache-Key") cacheKey: String,
        @Query("storeId") storeId: String?,
        @Query("cart") cart: Boolean,
    ): ApiResult<ApiError, ContentPageDTO>
}
