/*
 * A ContentSection listing ContentCard items plus an optional link, with values for scroll
 * orientation, column count, card layout and whether subtitles are shown.
 */
package app.content

import app.article4.Link
import content.CardLayout
import digital.riag.appsolution.models.response.ScrollOrientation

data class ContentCardList(
    val cards: List<ContentCard>,
    val link: Link?,
    val scrollOrientation: ScrollOrientation,
    val columnCount: Int,
    val cardLayout: CardLayout,
    val showSubtitle: Boolean,
) : ContentSection
