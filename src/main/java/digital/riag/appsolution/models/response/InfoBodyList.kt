/*
 * A list item of strings whose type starts as InfoBodyType.LIST.
 */
package digital.riag.appsolution.models.response

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class InfoBodyList(
  val items: List<String>,
) : InfoBodyItem(InfoBodyType.LIST)
