/*
 * Builds the list screen's state from the stored entries and two flags. In ShoppingListViewModel
 * these flags come from showMarkedItems (as showCompleted) and isEditingState (as expanded).
 * Unchecked entries are sorted, then grouped by category, and each group becomes a Title row
 * followed by its Entry rows. Checked entries go into a trailing section that opens with a
 * CollapseCheckedHeader; their rows are added only when showCompleted is true. Each row's
 * callbacks are ClickHandler wrappers around action objects, and an integer code picks the action.
 */
package app.shoppinglist.ui

import app.shoppinglist.dao.ListEntry
import at.penny.app.R
import app.snackbar.StaticMessage
import app.snackbar.DynamicMessage
import app.shoppinglist.ui.ItemFilterLambda.Companion.HAS_NAME
import app.shoppinglist.ui.ItemFilterLambda.Companion.IS_ACTIVE
import app.shoppinglist.ui.ItemFilterLambda.Companion.IS_MARKED

class BuildListItemsLambda(
    private val viewModel: ShoppingListViewModel
) : suspend (List<ListEntry>, Boolean, Boolean) -> ListState {
    override suspend operator fun invoke(
        items: List<ListEntry>,
        showCompleted: Boolean,
        expanded: Boolean
    ): ListState {
        val rows = mutableListOf<ListRow>()

        // Open items, sorted and grouped by category (blank category = free text item)
        val openItems = items.filter { !it.isChecked }
        // compareBy applies the selectors in order, so IS_ACTIVE only breaks ties on HAS_NAME and
        // IS_MARKED only breaks ties on both. sortedWith is stable, so full ties keep their input
        // order.
        val sortedItems = openItems.sortedWith(compareBy(HAS_NAME, IS_ACTIVE, IS_MARKED))

        // A LinkedHashMap keeps categories in the order of their first sorted item. For example,
        // sorted [A "Milk", B "", C "Milk"] gives Milk: [A, C], then "": [B].
        val grouped = LinkedHashMap<String, MutableList<ListEntry>>()
        sortedItems.forEach { item ->
            grouped.getOrPut(item.categoryName) { mutableListOf() }.add(item)
        }
        grouped.forEach { (category, list) ->
            val title = if (category.isNotBlank()) DynamicMessage(category) else StaticMessage(R.string.ShoppingList_FreeTextCategory)
            rows += Title(title)
            // Open rows use action codes 0 and 1 and quantity code 0. Completed rows below use 2,
            // 3 and 1 instead.
            rows += list.map { item ->
                Entry(
                    entry = item,
                    completed = false,
                    onSwipe = ClickHandler(ItemActionLambda(viewModel, item, 0)),
                    paintFlag = ClickHandler(ItemActionLambda(viewModel, item, 1)),
                    onQuantityChanged = ClickHandler(QuantityChangedLambda(viewModel, item, 0))
                )
            }
        }

        // Completed section
        val completedItems = items.filter { it.isChecked }
        // The header only appears when at least one checked entry exists, so a list with only open
        // entries has no completed section.
        if (completedItems.isNotEmpty()) {
            rows += CollapseCheckedHeader(
                count = completedItems.size,
                expanded = showCompleted,
                onClick = ClickHandler(
                    ToggleMarkedLambda(
                        viewModel,
                        0
                    )
                )
            )
            // When collapsed, only the header with its count is shown.
            if (showCompleted) {
                rows += completedItems.map { item ->
                    Entry(entry = item,
                        completed = true,
                        onSwipe = ClickHandler(
                            ItemActionLambda(
                                viewModel,
                                item,
                                2
                            )
                        ),
                        paintFlag = ClickHandler(
                            ItemActionLambda(
                                viewModel,
                                item,
                                3
                            )
                        ),
                        onQuantityChanged = ClickHandler(
                            QuantityChangedLambda(viewModel, item, 1)
                        )
                    )
                }
            }
        }

        // Any checked entry adds a header even when collapsed, so Empty is returned only when
        // items is empty.
        return if (rows.isEmpty()) {
            ListState.Empty
        } else {
            Success(expanded, rows)
        }
    }
}
