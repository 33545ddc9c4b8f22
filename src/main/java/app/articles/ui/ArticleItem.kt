package app.articles.ui

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import app.article4.Article
import app.articles.model.DisplayOptions
import app.cart.QuantityChange
import u0.call

/**
 * An article list entry in the form the compiled list items call it, with their composer: the
 * entry of [app.deeplink.ArticleItem], its quantity steps as shopping list changes, its messages as
 * snackbars. The cart steps, the layout options and the favourite click go unused: this flavour has
 * no cart and no favourites, and the entry has one layout.
 */
@Suppress("UNUSED_PARAMETER")
fun ArticleItem(
    article: Article,
    compact: Boolean,
    modifier: Modifier?,
    onClick: () -> Unit,
    updateShoppingListQuantity: (Article, QuantityChange) -> Unit,
    onCartIncrease: (Article) -> Unit,
    onCartDecrease: (Article) -> Unit,
    showSnackBar: (String) -> Unit,
    options: DisplayOptions,
    onFavoriteClicked: (Article, Boolean) -> Unit,
    composer: Composer,
    changed: Int,
    default: Int,
) = composer.call {
    // stepped.shoppingListQuantity is the quantity before the step. The entry reports the new
    // quantity, and quantityChange turns the pair into a step.
    app.deeplink.ArticleItem(article, modifier ?: Modifier, onClick, { stepped, quantity -> updateShoppingListQuantity(stepped, quantityChange(stepped.shoppingListQuantity, quantity)) }, showSnackBar)
}

/** The step from [current] to the [requested] quantity: 0 deletes the entry. */
private fun quantityChange(current: Int, requested: Int) = when {
    requested == 0 -> QuantityChange.Delete
    // From 2, asking for 3 is an Increase and 1 is a Decrease. An unchanged quantity also counts
    // as Decrease.
    requested > current -> QuantityChange.Increase
    else -> QuantityChange.Decrease
}
