package app.content

/** A text of a container in the theme's primary or secondary colour, with at most [maxLines] lines. */
data class StyledText(
    val text: String,
    val secondary: Boolean,
    val maxLines: Int?,
) : Block
