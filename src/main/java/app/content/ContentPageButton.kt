/*
 * A ContentSection that wraps a single ActionInfo as its button.
 */
package app.content

import app.article4.ActionInfo

data class ContentPageButton(
    val button: ActionInfo,
) : ContentSection
