package app.paging

import app.article4.Article
import app.exception.ApiError
import app.result.ApiResult
import kotlinx.coroutines.flow.Flow

/** The load of one page of an article list. */
typealias PageRequest = Flow<ApiResult<ApiError, List<Article>>>
