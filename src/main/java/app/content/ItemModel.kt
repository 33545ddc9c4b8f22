package app.content

import app.article4.Image
import app.article4.Link

/** A menu item of a page, in its default or destructive style. */
sealed class ItemModel : ContentSection {
    /**
     * Every item has text; icon, link and detail may be absent.
     */
    abstract val text: String
    abstract val icon: Image?
    abstract val link: Link?
    abstract val detail: String?
}
