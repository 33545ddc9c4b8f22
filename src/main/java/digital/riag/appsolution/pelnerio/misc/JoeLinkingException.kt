/*
 * Sealed failures for account linking: an already-linked case carrying title and description text,
 * or a wrapped ApiError.
 */
package digital.riag.appsolution.pelnerio.misc

import app.exception.ApiError

sealed class JoeLinkingException : Exception() {
  data class AlreadyLinkedException(val title: String, val description: String) : JoeLinkingException()
  data class GeneralException(override val cause: ApiError) : JoeLinkingException()
}
