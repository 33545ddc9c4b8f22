package app.api

import app.exception.ApiError
import app.result.ApiResult
import digital.riag.appsolution.models.request.ArticleRequestDTO
import digital.riag.appsolution.models.response.ArticlePageResponseDTO
import retrofit2.http.Body
import retrofit2.http.POST

/** The customer's own products as an article page. */
interface MyProductsApi {
    @POST("api/v1/myproducts")
    suspend fun fetchMyProducts(@Body requestDto: ArticleRequestDTO?): ApiResult<ApiError, ArticlePageResponseDTO>
}
