/*
 * Wraps an ApiError as the failed tab page state, printed as "Error(...)".
 */
package tabpage

import app.exception.ApiError

data class ErrorState(val exception: ApiError) : TabPageState() {
    override fun toString(): String = "Error(exception=$exception)"
}
