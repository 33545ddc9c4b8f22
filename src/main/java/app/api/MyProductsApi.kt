package app.api

import app.exception.ApiError
import app.result.ApiResult
import digital.riag.appsolution.models.request.ArticleRequestDTO
import digital.riag.appsolution.models.response.ArticleDTO
import digital.riag.appsolution.models.response.ArticlePageResponseDTO
import retrofit2.http.Body
import retrofit2.http.POST
import retrofit2.http.Query
import retrofit2.http.Tag

/** The customer's own products: as an article page, or one page of them as a list. */
interface MyProductsApi {
    // Without a body: the request (null from the callers) rides as a tag.
    @POST("api/v1/myproducts")
    suspend fun fetchMyProducts(@Tag requestDto: ArticleRequestDTO?): ApiResult<ApiError, ArticlePageResponseDTO>

    /**
     * page and limit are always sent. A null sortOrder or filters leaves its query parameter out.
     * The body always goes out.
     */
    @POST("api/v1/myproducts/articles")
    suspend fun fetchMyProductsPage(
        @Query("page") page: Int,
        @Query("limit") limit: Int,
        @Query("sortOrder") sortOrder: String?,
        @Query("filters") filters: String?,
        @Body requestDto: ArticleRequestDTO,
    ): ApiResult<ApiError, List<ArticleDTO>>
}
