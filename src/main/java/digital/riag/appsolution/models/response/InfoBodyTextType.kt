/*
 * Two text styles, read from the style key of InfoBodyText.
 */
package digital.riag.appsolution.models.response

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = false)
enum class InfoBodyTextType {
    NORMAL,
    LIGHT,
}
