package digital.riag.appsolution.models.response

import com.squareup.moshi.JsonClass

/**
 * A switchable part of the shopping list; both flags are required.
 */
@JsonClass(generateAdapter = true)
data class ShoppingListSubConfigDTO(
    val enabled: Boolean,
    val addBrandToItemName: Boolean
)
