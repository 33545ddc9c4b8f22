package app.shoppinglist.mapping

import app.shoppinglist.ShoppingListSuccessState
import app.shoppinglist.ShoppingListViewModel
import app.shoppinglist.dao.ListEntry
import app.shoppinglist.model.CategoryItem
import app.shoppinglist.model.ShoppingListCategory
import app.shoppinglist.ui.ClickHandler
import digital.riag.appsolution.models.response.CategoryDTO

/**
 * Builds the categories screen's state from the list's entries and the ids of the expanded
 * categories: each item of [categories] with the quantity its entry of the same category and text
 * holds. A category's id is its place in [categories].
 */
class CategoryStateTransform(
    private val categories: List<CategoryDTO>,
    private val viewModel: ShoppingListViewModel,
) : suspend (List<ListEntry>, List<Int>) -> Unit {
    /**
     * Every call replaces the whole screen state and keeps nothing from the previous one.
     */
    override suspend fun invoke(entries: List<ListEntry>, expanded: List<Int>) {
        // The last argument is true once the expanded ids reach the number of categories. With no
        // categories at all it is true.
        viewModel._uiState.value = ShoppingListSuccessState(
            categories.mapIndexed { id, category ->
                ShoppingListCategory(
                    id,
                    category.name,
                    viewModel.imageMapper.toDomain(category.icon),
                    id in expanded,
                    category.items.map { name ->
                        val entry = entries.firstOrNull { it.text == name && it.categoryName == category.name }
                        // With no entry the quantity is 0. If several entries match, the first one
                        // wins.
                        CategoryItem(category.name, name, category.icon.url, entry?.quantity ?: 0, ClickHandler(viewModel::onItemQuantityChanged))
                    },
                    ClickHandler {
                        // This flips the id in or out of the expanded ids. For example, with [0,
                        // 2], toggling 2 gives [0] and toggling 1 gives [0, 2, 1].
                        viewModel.shoppingLists.value.let { viewModel.shoppingLists.value = if (id in it) it - id else it + id }
                    },
                )
            },
            expanded.size >= categories.size,
        )
    }
}
