/*
 * Answers whether the view model's current job exists and is still active; the given state is not
 * read.
 */
package app.articlepage.ui

import app.result.ApiResult

internal class IsJobActiveLambda(val viewModel: ArticleListViewModel) {
    suspend operator fun invoke(state: ApiResult<*, *>?): Boolean {
        val job = viewModel.job
        return job != null && job.isActive
    }
}
