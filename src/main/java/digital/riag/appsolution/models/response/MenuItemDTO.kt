/*
 * A menu entry, typed as a ContentPageItemDTO tagged MENU_ITEM, with required text and style and
 * optional detail, icon and link.
 */
package digital.riag.appsolution.models.response

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class MenuItemDTO(
    val text: String,
    val detail: String?,
    val icon: ImageDTO?,
    val link: LinkDTO?,
    val style: MenuItemStyle
 ) : ContentPageItemDTO(ContentItemTypes.MENU_ITEM)
