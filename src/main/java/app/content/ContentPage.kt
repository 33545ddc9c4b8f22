/*
 * Page model with a title, a nullable section list and a nullable InfoView.
 */
package app.content

import app.article4.InfoView

data class ContentPage(
    val title: String,
    val items: List<ContentSection>?,
    val infoView: InfoView?
)
