/*
 * Wraps a single Article so it can be listed as a ContentSection.
 */
package app.content

import app.article4.Article

data class ArticleItem(
    val article: Article
) : ContentSection
