/*
 * The page's error state, holding the ApiError of a failed load. Equality and hash go by that
 * error alone, and toString prints it as Error(...).
 */
package app.content2

import app.exception.ApiError

class ExceptionErrorState(
	exception: ApiError
) : ContentPageState() {

	override fun equals(other: Any?): Boolean {
		if (this === other) return true
		if (other !is ExceptionErrorState) return false

		if (exception != other.exception) return false

		return true
	}

	val exception: ApiError = exception
	override fun hashCode(): Int {
		return exception.hashCode()
	}

	override fun toString(): String {
		return "Error(exception=$exception)"
	}

}
