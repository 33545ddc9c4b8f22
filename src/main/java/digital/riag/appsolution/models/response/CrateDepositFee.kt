/*
 * CrateDepositFeeJsonAdapter parses this class, and both amount and factor are required.
 */
package digital.riag.appsolution.models.response

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CrateDepositFee(
    val amount: Double,
    val factor: Int,
)
