package app.content

import app.article4.Image
import app.article4.Link
import app.snackbar.Text

/** A button of a container, shown as an icon with its text. */
data class IconButton(
    val text: Text,
    val icon: Image,
    val link: Link?,
) : Block
