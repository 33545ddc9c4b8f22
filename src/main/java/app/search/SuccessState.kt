/*
 * Search state after success: the result head, which is null before any results, plus the search
 * config, which is null when loading it failed.
 */
package app.search

import app.article4.ArticleSearchConfig
import app.articles.model.SearchResult

data class SuccessState(val head: SearchResult?, val articleSearch: ArticleSearchConfig?) : SearchState() {
    override fun toString(): String = "Success(head=$head, articleSearch=$articleSearch)"
}
