/*
 * Wraps two article-page endpoints and a search-head endpoint. It turns their success payloads
 * into domain models and passes failures through unchanged. The list and page fetches first read
 * the cart manager's current state once through firstValue and hand it to checkCartState. They
 * then send a copy of the request with deliveryGroups cleared. The list fetch is a cold Flow that
 * emits a single result per collection; the other two are plain suspend calls.
 */
package article

import app.api.ArticlePageApi
import app.article.ArticlePageMapper
import app.articles.model.ArticleLayout
import app.articles.model.ArticlePageResponse
import app.cart.CartManager
import app.cart.state.checkCartState
import app.article4.Article
import app.flows.firstValue
import app.mapping.ArticleMapper
import app.exception.ApiError
import app.result.ApiResult
import app.result.Failure
import app.result.Success
import digital.riag.appsolution.models.request.ArticleRequestDTO
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

class ArticleRepository(
    val articlePageApi: ArticlePageApi,
    val articleMapper: ArticleMapper,
    val articlePageResponseMapper: ArticlePageMapper,
    val cartManager: CartManager,
) {

    /**
     * Nothing runs until the flow is collected, and each collection repeats the state check and
     * the network call.
     */
    fun fetchArticles(
        categoryId: String? = null,
        sectionId: String? = null,
        filter: String? = null,
        sortOrder: String? = null,
        articleRequest: ArticleRequestDTO = ArticleRequestDTO(emptyList()),
        pageNumber: Int,
    ): Flow<ApiResult<ApiError, List<Article>>> = flow {
        val sessionState = cartManager.state.firstValue()
        checkCartState(sessionState)
        val requestDto = articleRequest.copy(deliveryGroups = null)
        val result = articlePageApi.fetchArticlePageByCategory(
            categoryId = categoryId,
            id = sectionId,
            page = pageNumber,
            limit = 24,
            sortOrder = sortOrder,
            filters = filter,
            name = null,
            requestDto = requestDto,
        )
        // Every article in a page gets the same tag, built from the hashCode of the caller's
        // request as given, deliveryGroups included, rather than from requestDto.
        val mapped: ApiResult<ApiError, List<Article>> = when (result) {
            is Success -> Success(
                result.value.map { articleMapper.toDomain(it).copy(tag = articleRequest.hashCode().toString()) },
            )
            is Failure -> result
        }
        emit(mapped)
    }

    suspend fun fetchArticlePage(
        articleId: String?,
        sectionId: String?,
        request: ArticleRequestDTO,
    ): ApiResult<ApiError, ArticlePageResponse> {
        val sessionState = cartManager.state.firstValue()
        checkCartState(sessionState)
        val requestDto = request.copy(deliveryGroups = null)
        // The articleId argument is sent as the API's categoryId, with sectionId as id.
        val result = articlePageApi.fetchArticlePageById(
            categoryId = articleId,
            id = sectionId,
            name = null,
            requestDto = requestDto,
        )
        return when (result) {
            is Success -> Success(articlePageResponseMapper.mapPage(result.value))
            is Failure -> result
        }
    }

    /**
     * Unlike the other fetches, this one does not consult the cart state and passes a null
     * requestDto.
     */
    suspend fun fetchSearchHead(categoryId: String): ApiResult<ApiError, app.articles.model.SearchResult> {
        val result = articlePageApi.fetchSearchHead(
            categoryId = categoryId,
            requestDto = null,
        )
        return when (result) {
            is Success -> {
                val head = result.value
                Success(
                    app.articles.model.SearchResult(
                        total = head.total.toInt(),
                        layout = with(ArticlePageMapper) { head.articleLayout.toDomainLayout() } ?: ArticleLayout.LIST,
                    ),
                )
            }
            is Failure -> result
        }
    }
}
