/*
 * Lists the two styles a MenuItemDTO can carry; Moshi maps them by constant name.
 */
package digital.riag.appsolution.models.response

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = false)
enum class MenuItemStyle {
    DEFAULT,
    DESTRUCTIVEACTION
}
