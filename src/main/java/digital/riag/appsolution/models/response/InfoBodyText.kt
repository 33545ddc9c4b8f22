/*
 * A text item whose style defaults to NORMAL and type starts as TEXT.
 */
package digital.riag.appsolution.models.response

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class InfoBodyText(
  val text: String,
  val style: InfoBodyTextType = InfoBodyTextType.NORMAL,
) : InfoBodyItem(InfoBodyType.TEXT)
