package digital.riag.appsolution.models.ecom.response

import com.squareup.moshi.JsonClass

/**
 * A discount with its description and amount; both required.
 */
@JsonClass(generateAdapter = true)
data class DiscountDTO(
    val description: String,
    val amount: Double
)
