/*
 * Fetches a single page from MyProductsApi after reading the cart manager's state once and passing
 * it to checkCartState. A successful payload goes through ArticlePageMapper.mapPage; failures are
 * returned unchanged.
 */
package article

import app.api.MyProductsApi
import app.article.ArticlePageMapper
import app.articles.model.ArticlePageResponse
import app.cart.CartManager
import app.cart.state.checkCartState
import app.flows.firstValue
import app.mapping.ArticleMapper
import app.exception.ApiError
import app.result.ApiResult
import app.result.Failure
import app.result.Success

class MyProductsRepository(
    val myProductsApi: MyProductsApi,
    val articleMapper: ArticleMapper,
    val articlePageResponseMapper: ArticlePageMapper,
    val cartManager: CartManager,
) {

    suspend fun fetchMyProducts(): ApiResult<ApiError, ArticlePageResponse> {
        val sessionState = cartManager.state.firstValue()
        checkCartState(sessionState)
        // No request body is sent here, unlike the paged flow extension.
        val result = myProductsApi.fetchMyProducts(requestDto = null)
        return when (result) {
            is Success -> Success(articlePageResponseMapper.mapPage(result.value))
            is Failure -> result
        }
    }
}
