package digital.riag.appsolution.models.response

import com.squareup.moshi.JsonClass

/**
 * Parsed by a generated adapter; a missing "articles" falls back to an empty list.
 */
@JsonClass(generateAdapter = true)
data class SubcategoryDTO(
  val name: String,
  val slug: String,
  val articles: List<ArticleDTO> = listOf()
)
