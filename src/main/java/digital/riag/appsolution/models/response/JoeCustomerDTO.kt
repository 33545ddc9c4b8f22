/*
 * Immutable customer record read from JSON through Moshi, where email, userSecret and userId are
 * required and the other ten properties may be null or absent.
 */
package digital.riag.appsolution.models.response

import com.squareup.moshi.JsonClass
import java.time.LocalDate

@JsonClass(generateAdapter = true)
data class JoeCustomerDTO(
    val firstname: String?,
    val surname: String?,
    val birthdate: LocalDate?,
    val email: String,
    val gender: Gender?,
    val telephoneNumber: String?,
    val city: String?,
    val zip: String?,
    val street: String?,
    val countryCode: String?,
    val userSecret: String,
    val userId: Long,
    val emailSignature: String?,
)
