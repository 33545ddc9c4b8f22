/*
 * Search response head holding a required total and an optional article layout.
 */
package digital.riag.appsolution.models.response

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SearchHeadDTO(
    val total: Long,
    val articleLayout: ArticleLayoutDTO? = null
)
