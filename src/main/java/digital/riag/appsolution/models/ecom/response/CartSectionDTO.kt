/*
 * Groups cart categories under an optional title and warning.
 */
package digital.riag.appsolution.models.ecom.response

data class CartSectionDTO(
    val title: String?,
    val warning: CartSectionWarningDTO?,
    val categories: List<CartCategoryItemDTO>
)
