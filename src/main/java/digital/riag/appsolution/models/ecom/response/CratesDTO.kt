/*
 * Holds the texts for a deposit checkbox and whether a deposit is desired; all four properties are
 * required.
 */
package digital.riag.appsolution.models.ecom.response

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CratesDTO(
    val headline: String,
    val checkboxLabel: String,
    val infoText: String,
    val isDepositDesired: Boolean
)
