/*
 * Names the address fields that configuration can target; with generateAdapter set to false, Moshi
 * maps each constant to JSON by its name.
 */
package digital.riag.appsolution.models.ecom.response

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = false)
enum class ConfigurableAddressField {
    SALUTATION,
    ACADEMIC_GRADE,
    STAIRCASE,
    DOOR,
    FLOOR,
    FIRST_NAME,
    LAST_NAME,
    PHONE_NUMBER,
    COMPANY_NAME,
    COMPANY_REGISTRATION_NUMBER,
    COMPANY_TAX_NUMBER,
    NOTE,
}
