/*
 * Holds a button's style, label, optional link and optional confirmation step.
 */
package app.article4

import domain.ButtonKind

data class ActionInfo(
    val style: ButtonKind,
    val text: String,
    val link: Link?,
    val userConfirmation: UserConfirmation?
)
