/*
 * The smaller LoginState subtype with only headline, description, link and a defaultLayoutSize
 * that defaults to null.
 */
package content

import app.article4.Link

data class PointsCollectorLoggedOut(
    override val headline: String,
    override val description: String,
    override val link: Link?,
    val defaultLayoutSize: Int? = null,
) : LoginState()
