package app.search

import app.exception.NetworkException

data class ErrorState(val error: NetworkException) : SearchState() {
    /**
     * Prints as "Error(...)" rather than using the data class default name.
     */
    override fun toString(): String = "Error(error=$error)"
}
