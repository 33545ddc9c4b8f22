/*
 * A Block pairing amount and text strings with an optional Image.
 */
package app.content

import app.article4.Image

data class AchievementCircleVisualization(
    val amount: String,
    val text: String,
    val image: Image?
) : Block
