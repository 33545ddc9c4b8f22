/*
 * A table item holding rows; its type starts as InfoBodyType.TABLE.
 */
package digital.riag.appsolution.models.response

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class InfoBodyTable(
  val rows: List<InfoBodyTableRow>,
) : InfoBodyItem(InfoBodyType.TABLE)
