// Stand-in for the app's backend, article part: a small catalogue of articles and categories, from
// which it answers article pages (filtered, sorted, page by page), the search head and results of a
// text, and the customer's own products. Handler of the StubBackend's routes.
package stubs

import com.squareup.moshi.Moshi
import com.sun.net.httpserver.HttpExchange
import java.net.URLDecoder

/**
 * The article catalogue of [backend]: [categories] with their [articles], and the skus of each
 * session's own products ([myProducts]).
 */
class ArticleStub(private val backend: StubBackend) {
    /** An article: its price in cents, the codename of its category, its value of each filter (facet key to term). */
    data class Article(
        val sku: String,
        val name: String,
        val priceCents: Int,
        val category: String,
        val brand: String? = null,
        val facets: Map<String, String> = emptyMap(),
    )

    /** A category page: its codename, slug, title, the labels of its filters by facet key and the codenames of its subcategories. */
    data class Category(val codename: String, val slug: String, val title: String, val facetLabels: Map<String, String> = emptyMap(), val subcategories: List<String> = emptyList())

    val categories = mutableListOf<Category>()
    val articles = mutableListOf<Article>()
    val myProducts = mutableMapOf<String, MutableList<String>>()

    private val body = Moshi.Builder().build().adapter(Map::class.java)

    init {
        backend.routes += ::answer
    }

    private fun answer(exchange: HttpExchange, path: String, session: String?): Boolean {
        if (exchange.requestMethod != "POST") return false
        val query = exchange.requestURI.rawQuery.orEmpty().split('&').filter { '=' in it }
            .associate { it.substringBefore('=') to URLDecoder.decode(it.substringAfter('='), "UTF-8") }
        val request = exchange.requestBody.reader().readText().takeIf { it.isNotBlank() }?.let { body.fromJson(it) }
        val selected = selectedTerms(request)
        when (path) {
            "/api/v1/articles" -> {
                val category = category(query["categoryId"], query["id"])
                val found = if (category != null) filtered(inCategory(category), selected) else matching(query["categoryId"].orEmpty())
                backend.send(exchange, 200, page(sorted(found, query["sortOrder"]), query).map(::json))
            }
            "/api/v1/articlepage" -> {
                val category = category(query["categoryId"], query["id"])
                    ?: return true.also { backend.error(exchange, 404, "NOT_FOUND", "no article page ${query["categoryId"]} ${query["id"]}") }
                backend.send(exchange, 200, pageJson(category.title, inCategory(category), selected, category.facetLabels, category.subcategories))
            }
            "/api/v1/searchhead" ->
                backend.send(exchange, 200, mapOf("total" to matching(query["categoryId"].orEmpty()).size, "articleLayout" to "LIST"))
            "/api/v1/myproducts", "/api/v1/myproducts/articles" -> {
                val skus = session?.let { myProducts[it] }
                    ?: return true.also { backend.error(exchange, 401, "NO_SESSION", "not logged in") }
                val own = articles.filter { it.sku in skus }
                // The customer's products are chosen by category: each of their categories is an option (a facet).
                val chosen = if (selected.isEmpty()) own else own.filter { it.category in selected.keys }
                if (path.endsWith("/articles")) backend.send(exchange, 200, page(sorted(chosen, query["sortOrder"]), query).map(::json))
                else backend.send(exchange, 200, mapOf(
                    "title" to "My products",
                    "total" to chosen.size,
                    "displayOptions" to mapOf("availableSorting" to sortings),
                    "facets" to categories.filter { category -> own.any { it.category == category.codename } }.map {
                        mapOf("label" to it.title, "key" to it.codename, "missing" to 0, "total" to own.count { article -> article.category == it.codename }, "other" to 0, "multiSelect" to false)
                    },
                ))
            }
            else -> return false
        }
        return true
    }

    /** The category a page request names by its slug ([categoryId]) or codename ([id]). */
    private fun category(categoryId: String?, id: String?) =
        categories.firstOrNull { it.slug == categoryId || it.codename == id || it.codename == categoryId }

    /** The articles of [category] and of its subcategories. */
    private fun inCategory(category: Category) = articles.filter { it.category == category.codename || it.category in category.subcategories }

    /** The articles whose name or brand contains [text], in any case. */
    private fun matching(text: String) =
        if (text.isBlank()) emptyList()
        else articles.filter { it.name.contains(text, ignoreCase = true) || it.brand?.contains(text, ignoreCase = true) == true }

    /** The selected terms of the request's facets, by facet key. */
    private fun selectedTerms(request: Map<*, *>?): Map<String, List<String>> =
        (request?.get("facets") as? List<*>).orEmpty().filterIsInstance<Map<*, *>>()
            .associate { it["key"] as String to (it["terms"] as List<*>).map { term -> term as String } }

    /** The articles having one of the selected terms of every facet selected. */
    private fun filtered(found: List<Article>, selected: Map<String, List<String>>) =
        found.filter { article -> selected.all { (key, terms) -> article.facets[key] in terms } }

    private val sortings = listOf("RELEVANCE", "NAME_ASC", "PRICE_ASC", "PRICE_DESC")

    private fun sorted(found: List<Article>, sortOrder: String?) = when (sortOrder) {
        "NAME_ASC" -> found.sortedBy { it.name }
        "NAME_DESC" -> found.sortedByDescending { it.name }
        "PRICE_ASC" -> found.sortedBy { it.priceCents }
        "PRICE_DESC" -> found.sortedByDescending { it.priceCents }
        else -> found
    }

    private fun page(found: List<Article>, query: Map<String, String>): List<Article> {
        val limit = query["limit"]?.toInt() ?: found.size
        return found.drop((query["page"]?.toInt() ?: 0) * limit).take(limit)
    }

    /** The head of an article page: its title, how many articles the selection leaves, its subcategories, the filters with each term's count. */
    private fun pageJson(title: String, found: List<Article>, selected: Map<String, List<String>>, facetLabels: Map<String, String>, subcategories: List<String>): Map<String, Any> = mapOf(
        "title" to title,
        "total" to filtered(found, selected).size,
        "displayOptions" to mapOf("showFilters" to facetLabels.isNotEmpty(), "articleLayout" to "LIST", "availableSorting" to sortings),
        "subcategories" to categories.filter { it.codename in subcategories }.map { mapOf("name" to it.title, "slug" to it.slug) },
        "facets" to facetLabels.map { (key, label) ->
            val terms = found.mapNotNull { it.facets[key] }.distinct()
            mapOf(
                "label" to label, "key" to key, "missing" to found.count { key !in it.facets }, "total" to found.size, "other" to 0,
                "multiSelect" to true,
                "terms" to terms.map { term ->
                    mapOf("label" to term, "term" to term, "count" to found.count { it.facets[key] == term }, "active" to (term in selected[key].orEmpty()))
                },
            )
        },
    )

    private fun json(article: Article) = mapOf(
        "name" to article.name,
        "brand" to article.brand,
        "sku" to article.sku,
        "pieceDescription" to "1 piece",
        "price" to mapOf(
            "amount" to article.priceCents,
            "amountText" to "€ %d,%02d".format(article.priceCents / 100, article.priceCents % 100),
            "base" to "1 piece = € %d,%02d".format(article.priceCents / 100, article.priceCents % 100),
            "type" to "ALL",
            "currency" to "EUR",
        ),
        "badges" to emptyMap<String, Any>(),
        "minQuantity" to 1,
        "quantityStepSize" to 1,
        "factorWeightDisplayer" to 1.0,
    )
}
