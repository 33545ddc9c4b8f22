/*
 * Carries a required title and description, read and written via Moshi JSON.
 */
package digital.riag.appsolution.models.response

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class JoeAuthErrorResponse (
    val title: String,
    val description: String
)
