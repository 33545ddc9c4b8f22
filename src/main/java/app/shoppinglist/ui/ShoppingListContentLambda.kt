/*
 * Composable content picked by action. Code 0 shows ShoppingListSheet with a ViewModelSetup that
 * dismisses the fragment. Any other code wraps that same content in MyTheme.
 */
package app.shoppinglist.ui

import androidx.compose.runtime.Composable
import app.theme.MyTheme
import shoppinglistui.ShoppingListSheet

class ShoppingListContentLambda(private val fragment: ShoppingListComposeFragment, private val action: Int) {
    @Composable
    fun content() {
        when (action) {
            0 -> ShoppingListSheet(fragment.viewModel, ViewModelSetup(fragment, 0))
            else -> MyTheme.ThemeContent {
                ShoppingListContentLambda(fragment, 0).content()
            }
        }
    }
}
