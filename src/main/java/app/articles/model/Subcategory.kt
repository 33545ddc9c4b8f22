/*
 * A named, slugged subcategory whose articles are untyped; withArticles returns a changed copy.
 */
package app.articles.model

data class Subcategory(
        val name: String,
        val slug: String,
        val articles: List<Any>
) {
    fun withArticles(articles: List<Any>) = copy(articles = articles)
}
