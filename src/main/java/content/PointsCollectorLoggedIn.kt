/*
 * A LoginState subtype overriding headline, description and link, adding a DisplayMode, points
 * text, nullable points and limit counts, two optional icons and a defaultLayoutSize that defaults
 * to null.
 */
package content

import app.article4.Image
import app.article4.Link

data class PointsCollectorLoggedIn(
    override val headline: String,
    override val description: String,
    val pointsLabel: String?,
    val mode: DisplayMode,
    val pointsText: String,
    val points: Int?,
    val limit: Int?,
    val pointIcon: Image?,
    val limitReachedIcon: Image?,
    override val link: Link?,
    val defaultLayoutSize: Int? = null,
) : LoginState()
