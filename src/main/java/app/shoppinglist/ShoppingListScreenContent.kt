/*
 * Renders the shopping list screen for a fragment. Index 0 collects the view model state and
 * passes the toggle and back lambdas; any other index wraps index 0 in the app theme.
 */
package app.shoppinglist

import androidx.compose.runtime.Composable
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import components.ShoppingListComposables.CategoriesScreen as ShoppingListScreen
import app.theme.MyTheme

class ShoppingListScreenContent(private val owner: ShoppingListFragment, private val index: Int) {

    @Composable
    fun invoke() {
        when (index) {
            0 -> {
                // Collection follows the fragment's lifecycle, pausing when it drops below the
                // default minimum state.
                val viewModelState = owner.viewModel.uiStateFlow.collectAsStateWithLifecycle()
                ShoppingListScreen(
                    viewModelState.value,
                    ShoppingListLambda(owner, 0) as () -> Unit,
                    ShoppingListLambda(owner, 1) as () -> Unit
                )
            }
            else -> {
                MyTheme.ThemeContent {
                    ShoppingListScreenContent(owner, 0).invoke()
                }
            }
        }
    }
}
