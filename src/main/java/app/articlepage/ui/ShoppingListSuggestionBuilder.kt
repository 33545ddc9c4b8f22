/*
 * Combines three inputs into a screen state, picking the computation by kind. Kind 0 pairs an item
 * state with the view model's current subcategories, whose articles get counts and open
 * shopping-list quantities. Any other kind turns a typed query, a shopping list config and list
 * entries into a SearchUiState with suggestions and view-model callbacks. Each argument position
 * is cast to a fixed type. The view model must be an ArticleListViewModel for kind 0 and a
 * ShoppingListViewModel otherwise, or the cast throws.
 */
package app.articlepage.ui

import androidx.lifecycle.ViewModel
import app.article4.Article
import digital.riag.appsolution.models.response.ShoppingListConfigDTO
import app.cart.ItemState
import app.shoppinglist2.SearchUiState
import app.shoppinglist2.ShoppingListViewModel
import app.shoppinglist.dao.ListEntry
import sorting.ValueComparator
import app.shoppinglist.model.SearchItem as SuggestionItem
import textinput.TextValue
import textinput.styledText

/**
 * Suspending combiner of three flows. Kind 0 fills the subcategory articles with counts and
 * shopping list quantities; the other kind builds the search state of the shopping list.
 */
class ShoppingListSuggestionBuilder(private val viewModel: ViewModel, private val kind: Int) :
    suspend (Any?, Any?, Any?) -> Any? {

    @Suppress("UNCHECKED_CAST")
    override suspend fun invoke(first: Any?, second: Any?, third: Any?): Any? {
        // Every kind other than 0, not only 1, takes the search branch.
        when (kind) {
            0 -> {
                val itemState = first as ItemState
                val counts = second as Map<Any?, Int>
                val entries = third as List<ListEntry>
                // Subcategories are read from currentHead on each call rather than passed in, so
                // the result reflects whatever currentHead holds at that moment.
                val subcategories = (viewModel as ArticleListViewModel).currentHead.subcategories.map { subcategory ->
                    val articles = subcategory.articles.map { it as Article }.map { article ->
                        val count: Int? = counts[article.sku]
                        // An article missing from counts gets 0; with counts {A: 2}, article B
                        // gets quantity 0.
                        val quantity = count ?: 0
                        // Checked entries are ignored; with duplicate SKUs the first open entry
                        // gives the list quantity.
                        val entry = entries.firstOrNull { it.sku == article.sku && !it.isChecked }
                        article.copy(quantity = quantity, shoppingListQuantity = entry?.quantity ?: 0)
                    }
                    subcategory.copy(articles = articles)
                }
                // The item state is passed through unchanged beside the rebuilt subcategories.
                return Pair(itemState, subcategories)
            }
            else -> {
                val query = first as TextValue
                val config = second as ShoppingListConfigDTO
                val entries = third as List<ListEntry>
                val suggestions: List<SuggestionItem>
                // A query that is empty or only whitespace yields no suggestions at all, not even
                // the typed-text item.
                if (query.styledText.text.isNotBlank()) {
                    // Every item of every category becomes a candidate, carrying the quantity of
                    // its matching entry or 0.
                    val categoryItems = config.categories.flatMap { category ->
                        category.items.map { item ->
                            // An entry without a category name matches every category
                            val entry = entries.firstOrNull {
                                it.text == item && (it.categoryName == category.name || it.categoryName == "")
                            }
                            val name = category.name
                            val url = category.icon.url
                            SuggestionItem(entry?.quantity ?: 0, item, name, url, true)
                        }
                    }
                    val matching = categoryItems.filter {
                        // Case-insensitive containment, minus an exact case-sensitive match, which
                        // the typed-text item covers. For query "Milk", "Oat Milk" and "milk"
                        // stay, while "Milk" is dropped.
                        it.name.contains(query.styledText.text, ignoreCase = true) && it.name != query.styledText.text
                    }
                    val sorted = matching.sortedWith(ValueComparator(query, 5))
                    // The typed text itself is always offered as the last suggestion
                    val entry = entries.firstOrNull { it.text == query.styledText.text }
                    val text = query.styledText.text
                    val quantity = entry?.quantity ?: 0
                    // The typed-text item has an empty category name, no icon URL and false as its
                    // last flag, unlike the category items.
                    suggestions = sorted + listOf(SuggestionItem(quantity, text, "", null, false))
                } else {
                    suggestions = emptyList()
                }
                // The config's search suggestions are passed on whether or not the query is blank.
                val searchSuggestions = config.searchSuggestions
                val shoppingListViewModel = viewModel as ShoppingListViewModel
                return SearchUiState(
                    query,
                    searchSuggestions,
                    suggestions,
                    shoppingListViewModel::onQuantityUpdate,
                    shoppingListViewModel::updateSearchTerm,
                    shoppingListViewModel::onBackPressed,
                    shoppingListViewModel::onSuggestionClicked
                )
            }
        }
    }
}
