package digital.riag.appsolution.models.ecom.response

import com.squareup.moshi.JsonClass
import digital.riag.appsolution.models.response.CustomerDTO

/**
 * A cart with the customer it belongs to; the customer may be null or absent.
 */
@JsonClass(generateAdapter = true)
data class CartCustomerDTO(
    val cart: AppCartDTO,
    val customer: CustomerDTO?
)
