/*
 * Describes one cart line: a required line id, discount flag and product, optional quantity, text,
 * price and deposit fields, and an unpublished flag that defaults to false. The deprecated numeric
 * prices sit beside their text forms.
 */
package digital.riag.appsolution.models.ecom.response

import com.squareup.moshi.JsonClass
import digital.riag.appsolution.models.response.ArticleDTO
import io.swagger.v3.oas.annotations.media.Schema

@JsonClass(generateAdapter = true)
data class CartItemDTO(
    val lineItemId: String,
    val quantity: Long?,

    @Schema(example = "<b>Sample Brand</b> • 1 kg Packung", description = "RichText")
    val description: String?,

    @Deprecated("")
    val unitPrice: Double?,
    val unitPriceText: String?,
    @Deprecated("")
    val price: Double?,
    val priceText: String?,
    val isDiscountedPrice: Boolean,
    val savings: Double?,
    val depositFee: String?,
    val crateDepositFee: String?,
    val product: ArticleDTO,
    val isUnpublishedProduct: Boolean = false,
)
