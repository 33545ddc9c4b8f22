/*
 * Sealed failures: a network case wrapping an ApiError as its cause, or a single body-error
 * object.
 */
package digital.riag.appsolution.pelnerio.misc

import app.exception.ApiError

sealed class PelneRioException : Exception() {
  data class NetworkException(override val cause: ApiError) : PelneRioException()
  data object WrongBodyError : PelneRioException()
}
