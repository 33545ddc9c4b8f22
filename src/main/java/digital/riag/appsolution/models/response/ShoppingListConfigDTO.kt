/*
 * Shopping list setup with required search suggestion strings and a category list.
 */
package digital.riag.appsolution.models.response

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ShoppingListConfigDTO(
    val searchSuggestions: List<String>,
    val categories: List<CategoryDTO>
)
