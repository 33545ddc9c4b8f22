package digital.riag.appsolution.models.request

import com.squareup.moshi.JsonClass
import digital.riag.appsolution.models.response.CartAddressDTO

/**
 * Article request DTO.
 *
 * @property facets list of selected [FacetRequestDTO]
 * @property distributionAddress delivery address for the article (Optional)
 */
@JsonClass(generateAdapter = true)
data class ArticleRequestDTO (
    val facets: List<FacetRequestDTO>? = null,
    val distributionAddress: CartAddressDTO? = null,
)
