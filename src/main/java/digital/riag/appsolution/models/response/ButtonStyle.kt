/*
 * Two button styles, PRIMARY and SECONDARY, with no generated Moshi adapter.
 */
package digital.riag.appsolution.models.response

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = false)
enum class ButtonStyle {
    PRIMARY,
    SECONDARY
}
