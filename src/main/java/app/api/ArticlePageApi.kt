package app.api

import app.exception.ApiError
import app.result.ApiResult
import digital.riag.appsolution.models.request.ArticleRequestDTO
import digital.riag.appsolution.models.response.ArticleDTO
import digital.riag.appsolution.models.response.ArticlePageResponseDTO
import digital.riag.appsolution.models.response.SearchHeadDTO
import retrofit2.http.Body
import retrofit2.http.POST
import retrofit2.http.Query
import retrofit2.http.Tag

/** Article lists of a category or section, single article pages and search heads. */
interface ArticlePageApi {
    /**
     * Retrofit omits any null query value. page and limit are always sent, and so is the body.
     */
    @POST("api/v1/articles")
    suspend fun fetchArticlePageByCategory(
        @Query("categoryId") categoryId: String?,
        @Query("id") id: String?,
        @Query("page") page: Int,
        @Query("limit") limit: Int,
        @Query("sortOrder") sortOrder: String?,
        @Query("filters") filters: String?,
        @Query("name") name: String?,
        @Body requestDto: ArticleRequestDTO,
    ): ApiResult<ApiError, List<ArticleDTO>>

    /**
     * Takes the same category, id and name as the list call without paging, but answers with the
     * whole page response instead of a list.
     */
    @POST("api/v1/articlepage")
    suspend fun fetchArticlePageById(
        @Query("categoryId") categoryId: String?,
        @Query("id") id: String?,
        @Query("name") name: String?,
        @Body requestDto: ArticleRequestDTO,
    ): ApiResult<ApiError, ArticlePageResponseDTO>

    // The search head goes out without a body: its request (null from the callers) rides as a tag.
    @POST("api/v1/searchhead")
    suspend fun fetchSearchHead(
        @Query("categoryId") categoryId: String,
        @Tag requestDto: ArticleRequestDTO?,
    ): ApiResult<ApiError, SearchHeadDTO>
}
