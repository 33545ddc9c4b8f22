/*
 * A ContentSection carrying a single Link that may be null.
 */
package app.content

import app.article4.Link

data class AccountWidgetLoggedOut(
    val link: Link?
) : ContentSection
