/*
 * Failure state of the detail screen, carrying the ApiError that ArticleDetailContent branches on.
 */
package app.article5

import app.exception.ApiError

data class ErrorState(val error: ApiError) : ArticleDetailState() {
    override fun toString() = "Error(error=$error)"
}
