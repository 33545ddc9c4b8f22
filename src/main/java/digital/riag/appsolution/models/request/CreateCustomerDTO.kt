package digital.riag.appsolution.models.request

import com.squareup.moshi.JsonClass

/**
 * Request DTO to create new customer
 * @property joeCustomer Request DTO for joe customer
 * @property recaptchaResponse reCAPTCHA response
 */
@JsonClass(generateAdapter = true)
data class CreateCustomerDTO(
    val joeCustomer: CreateJoeCustomerDTO,
    val recaptchaResponse: String,
)
