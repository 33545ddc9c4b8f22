package digital.riag.appsolution.models.request

import com.squareup.moshi.JsonClass

/**
 * The terms chosen for one facet; both required.
 */
@JsonClass(generateAdapter = true)
data class FacetRequestDTO(
    val key: String,
    val terms: List<String>
)
