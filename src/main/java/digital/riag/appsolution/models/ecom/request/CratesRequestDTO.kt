/*
 * Holds one required flag, isDepositDesired, read and written by its matching Moshi adapter.
 */
package digital.riag.appsolution.models.ecom.request

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
public data class CratesRequestDTO(
    public val isDepositDesired: Boolean
)
