/*
 * Article page response data; when JSON omits displayOptions, subcategories or facets, the
 * generated adapter uses these defaults.
 */
package digital.riag.appsolution.models.response

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ArticlePageResponseDTO(
    val title: String,
    val total: Long,
    val displayOptions: DisplayOptionsDTO = DisplayOptionsDTO(),
    val subcategories: List<SubcategoryDTO> = emptyList(),
    val facets: List<FacetDTO> = emptyList(),
)
