/*
 * Search state for a failed search, holding the ApiError that caused it.
 */
package app.search

import app.exception.ApiError

data class ErrorState(val error: ApiError) : SearchState() {
    override fun toString(): String = "Error(error=$error)"
}
