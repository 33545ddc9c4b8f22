package digital.riag.appsolution.models.request

import digital.riag.appsolution.models.response.Gender
import java.time.LocalDate

/**
 * The loyalty profile a new customer is created from.
 */
data class CreateJoeCustomerDTO(
    val firstName: String,
    val lastName: String,
    val birthDate: LocalDate,
    val email: String,
    val gender: Gender,
    val phone: String?,
    val city: String?,
    val zip: String?,
    val street: String?,
    val countryCode: String?,
    val userSecret: String,
    val joeCustomerId: Long
)
