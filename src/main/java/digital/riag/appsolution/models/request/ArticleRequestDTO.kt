package digital.riag.appsolution.models.request

import com.squareup.moshi.JsonClass
import digital.riag.appsolution.models.response.CartAddressDTO

/**
 * Article request DTO.
 *
 * @property facets list of selected [FacetRequestDTO]
 * @property distributionAddress delivery address for the article (Optional)
 * @property deliveryGroups delivery groups of the request, kept by the app and not sent
 */
@JsonClass(generateAdapter = true)
data class ArticleRequestDTO (
    val facets: List<FacetRequestDTO>? = null,
    val distributionAddress: CartAddressDTO? = null,
    val deliveryGroups: List<String>? = null,
)
