package digital.riag.appsolution.models.request

import com.squareup.moshi.JsonClass
import digital.riag.appsolution.models.response.CartAddressDTO

/**
 * Asks for an article's details for an address, which may be null.
 */
@JsonClass(generateAdapter = true)
data class ArticleDetailsRequestDTO(
    val distributionAddress: CartAddressDTO?
)
