/*
 * Three article layouts, read and written by Moshi's built-in enum adapter under their constant
 * names.
 */
package digital.riag.appsolution.models.response

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = false)
enum class ArticleLayoutDTO {
  GRID,
  LIST,
  SLIDER
}
