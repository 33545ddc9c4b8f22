/*
 * Handles the shopping list screen's callbacks and factory lookup for a fragment, with the index
 * choosing the action. Index 0 flips between expanding and collapsing every category by rewriting
 * the view model's expanded-id list and logging an analytics event. Index 1 triggers the
 * activity's back dispatch.
 */
package app.shoppinglist

import app.analytics.FilterAction
import util.ViewBindings

// Index 0 toggles all categories, 1 navigates back, 2 supplies the view model factory
class ShoppingListLambda(private val owner: ShoppingListFragment, private val index: Int) : () -> Any {

    /**
     * Indices 0 and 1 return Unit after their action; every other index, negative ones included,
     * returns the stored factory.
     */
    override fun invoke(): Any {
        when (index) {
            0 -> {
                invoke2()
                return Unit
            }
            1 -> {
                invoke2()
                return Unit
            }
            else -> {
                return owner.viewModelFactory
            }
        }
    }

    private fun invoke2() {
        when (index) {
            0 -> {
                // Reading the property creates the view model on first access.
                val viewModel = owner.viewModel
                val uiState = viewModel.uiStateFlow.value
                val successState = uiState as? ShoppingListSuccessState
                // When the state is not a success state, the toggle does nothing and logs nothing.
                if (successState != null) {
                    val currentLists = successState.items
                    val itemCount = currentLists.size
                    val expandedCount = (viewModel.shoppingLists.value as List<*>).size
                    // Compares the number of categories with the number of expanded ids: 5
                    // categories and 3 expanded expands all 5, while 5 and 5 collapses to an empty
                    // list.
                    if (itemCount > expandedCount) {
                        ViewBindings.logEvent(
                            FilterAction.ExpandAllCategories,
                            "shoppinglist:categories",
                            "shoppinglist:categories",
                            "fromUserInput"
                        )
                        val newList = ArrayList<Int>(currentLists.size)
                        for (categoryId in currentLists) {
                            newList.add(categoryId.id)
                        }
                        viewModel.shoppingLists.value = newList
                    } else {
                        ViewBindings.logEvent(
                            FilterAction.CollapseAllCategories,
                            "shoppinglist:categories",
                            "shoppinglist:categories",
                            "fromUserInput"
                        )
                        viewModel.shoppingLists.value = emptyList()
                    }
                }
                return
            }
            else -> {
                // Only index 1 reaches this branch, because invoke calls invoke2 only for 0 and 1.
                val activity = owner.requireActivity()
                activity.onBackPressedDispatcher.onBackPressed()
                return
            }
        }
    }
}
