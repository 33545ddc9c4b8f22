/*
 * A Block pairing points, kept as a String rather than a number, with a text.
 */
package app.content

data class ContentPagePointsWithLabel(
    val points: String,
    val text: String,
) : Block
