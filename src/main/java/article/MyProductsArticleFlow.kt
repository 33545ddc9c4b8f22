/*
 * Extends MyProductsRepository with a paged article list fetched as a cold Flow, using the
 * repository's API, mapper and cart manager.
 */
package article

import app.cart.state.checkCartState
import app.article4.Article
import app.flows.firstValue
import app.exception.ApiError
import app.result.ApiResult
import app.result.Failure
import app.result.Success
import digital.riag.appsolution.models.request.ArticleRequestDTO
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

/**
 * Pages of 24 in the given sort order; delivery groups are dropped from the sent request, while the
 * tag hashes the full original request.
 */
fun MyProductsRepository.fetchMyProductsArticles(
    request: ArticleRequestDTO,
    pageNumber: Int,
    sortOrder: String?,
): Flow<ApiResult<ApiError, List<Article>>> = flow {
    // Runs on each collection: the cart state is read once and passed to checkCartState before the
    // request is made.
    val sessionState = cartManager.state.firstValue()
    checkCartState(sessionState)
    val requestDto = request.copy(deliveryGroups = null)
    val result = myProductsApi.fetchMyProductsPage(
        page = pageNumber,
        limit = 24,
        sortOrder = sortOrder,
        filters = null,
        requestDto = requestDto,
    )
    // A Failure is emitted as is. On Success each item is mapped to the domain model, so an empty
    // page emits an empty list.
    val mapped: ApiResult<ApiError, List<Article>> = when (result) {
        is Success -> Success(
            result.value.map { articleMapper.toDomain(it).copy(tag = request.hashCode().toString()) },
        )
        is Failure -> result
    }
    emit(mapped)
}
