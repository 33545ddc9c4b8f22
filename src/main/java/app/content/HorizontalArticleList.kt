package app.content

import app.article4.Article
import app.article4.Link

/** Articles in one horizontally scrolling row. */
data class HorizontalArticleList(
    val articles: List<Article>,
    val link: Link?,
) : ContentSection
