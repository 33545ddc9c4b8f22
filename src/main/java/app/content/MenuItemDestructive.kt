/*
 * Same fields as MenuItemDefault; being a separate ItemModel subtype lets callers tell the two
 * apart by type.
 */
package app.content

import app.article4.Image
import app.article4.Link

data class MenuItemDestructive(
    override val text: String,
    override val icon: Image?,
    override val link: Link?,
    override val detail: String?,
) : ItemModel()
