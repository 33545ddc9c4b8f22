/*
 * Groups a title, a joeCoins count and a list of JoeDiscountDTO entries.
 */
package digital.riag.appsolution.models.ecom.response

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = false)
data class DiscountCollectorEcomDTO(
        val title: String,
        val joeCoins: Int,
        val discounts: List<JoeDiscountDTO>)
