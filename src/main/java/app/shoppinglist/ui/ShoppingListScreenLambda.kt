/*
 * Composable content for ShoppingListFragment. Action 0 collects the view model's flows and
 * renders ShoppingListScreen. Any other code wraps that same content in MyTheme.
 */
package app.shoppinglist.ui

import androidx.compose.material.SnackbarHostState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.ComposeView
import app.theme.MyTheme
import app.ui.snackbar.showSnackbars
import shoppinglistui.ShoppingListScreen

class ShoppingListScreenLambda(private val fragment: ShoppingListFragment, private val view: ComposeView, private val action: Int) {
    @Composable
    fun content() {
        when (action) {
            0 -> {
                // remember keeps one SnackbarHostState across recompositions, so snackbars queued
                // on it survive redraws.
                val snackbarHostState = remember { SnackbarHostState() }
                // uiState is a combined Flow rather than a StateFlow, so it needs an initial
                // value. The screen gets null until the first list is built.
                val uiState = fragment.viewModel.uiState.collectAsState(initial = null)
                val pendingItemState = fragment.viewModel.pendingItemState.collectAsState(initial = null)
                fragment.viewModel.snackbarState.showSnackbars(snackbarHostState)
                // The trailing lambda is the add action, forwarded with this ComposeView.
                ShoppingListScreen(uiState.value, snackbarHostState, pendingItemState.value) { fragment.openCategories(view) }
            }
            else -> MyTheme.ThemeContent {
                ShoppingListScreenLambda(fragment, view, 0).content()
            }
        }
    }
}
