package app.content

import app.article4.Image
import app.article4.Link

/** An image beside rows of styled text in a container, opening [link] when tapped. */
data class ImageAndTextRows(
    val image: Image,
    val rows: List<StyledText>,
    val link: Link?,
) : Block
