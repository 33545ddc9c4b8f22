/*
 * Holds one required code string, read and written by JoeCredentialsDTOJsonAdapter.
 */
package digital.riag.appsolution.models.request

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class JoeCredentialsDTO(
    val code: String
)
