package content

import app.article4.Link
import app.content.ContentSection

/** The points collector of a page, for a logged-in or a logged-out user. */
sealed class LoginState : ContentSection {
    /**
     * Both subclasses fill these; only link may be null.
     */
    abstract val headline: String
    abstract val description: String
    abstract val link: Link?
}
