package app.article4

import digital.riag.appsolution.models.response.ButtonStyle

/**
 * link and userConfirmation are optional, so a button may carry neither.
 */
data class ButtonModel(
    val style: ButtonStyle,
    val text: String,
    val link: Link?,
    val userConfirmation: UserConfirmation?
)
