package app.content

import content.HeadlineLevel
import content.TextAlign

/** A headline of the page or of a container. */
data class Headline(
    val text: String,
    val textAlign: TextAlign,
    val headline: HeadlineLevel,
) : ContentSection, Block
