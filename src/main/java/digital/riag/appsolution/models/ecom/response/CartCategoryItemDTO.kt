/*
 * Groups cart items under an optional name; only the item list is required.
 */
package digital.riag.appsolution.models.ecom.response

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CartCategoryItemDTO(

    val name: String?,
    val items: List<CartItemDTO>,
)
