/*
 * A title body item holding one text, typed TITLE by default.
 */
package digital.riag.appsolution.models.response

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class InfoBodyTitle(val text: String) :
    InfoBodyItem(type = InfoBodyType.TITLE)
