/*
 * Content page item carrying an optionally titled and linked article list, typed ARTICLE_LIST
 * through its superclass.
 */
package digital.riag.appsolution.models.response

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ArticleListDTO(
  val scrollOrientation: ScrollOrientation,
  val articles: List<ArticleDTO>,
  val title: String?,
  val link: LinkDTO?
) : ContentPageItemDTO(
  ContentItemTypes.ARTICLE_LIST
)
