/*
 * JSON payload that holds one required token string.
 */
package digital.riag.appsolution.models.response

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PelneRioRecaptchaToken(
    val token: String,
)
