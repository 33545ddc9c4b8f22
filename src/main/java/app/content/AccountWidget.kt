package app.content

import app.article4.Link

/** The coin widget of a page, for a logged-in or a logged-out user. */
sealed class AccountWidget : ContentSection {
    /**
     * Either variant may have no link.
     */
    abstract val link: Link?
}
