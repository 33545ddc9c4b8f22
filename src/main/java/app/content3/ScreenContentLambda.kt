/*
 * Recomposes one of five screen composables from a captured target object and flag value, so that
 * a restart can call it with only a Composer. Codes 0 through 3 select the loyalty card content,
 * the item row, the connect view's Content and the shopping list content; every other value goes
 * to the collapse-checked header. target is cast to whatever type the chosen composable expects.
 */
package app.content3

import androidx.compose.runtime.Composer

import app.util3.AppHelpers
import app.executor.ComposerUtils
import digital.riag.appsolution.pelnerio.presentation.connectaccounts.PelneRioConnectView
import app.logs.UiHelpers
import app.content.ItemModel
import app.content.LoyaltyCardLoggedOut
import app.shoppinglist.ui.CollapseCheckedHeader
import shoppingparams.ShoppingListState
import app.deeplink.ButtonComposables
import app.util4.ViewBindings

/**
 * Restart lambda that re-invokes one of several screen composables, selected by [kind].
 */
class ScreenContentLambda(
    @JvmField val target: Any?,
    @JvmField val changed: Int,
    @JvmField val kind: Int
) : Function2<Composer, Int, Unit> {

    fun render(composer: Composer, changed: Int) {
        // Flags come from the captured changed value with bit 0 set; the changed parameter of
        // render is not read.
        val adjusted = ButtonComposables.updateChangedFlags(this.changed or 1)
        when (kind) {
            0 -> ComposerUtils.loyaltyCardLoggedOutContent(target as LoyaltyCardLoggedOut, composer, adjusted)
            1 -> UiHelpers.itemRow(target as ItemModel, composer, adjusted)
            2 -> (target as PelneRioConnectView).Content(composer, adjusted)
            3 -> AppHelpers.shoppingListContent(target as ShoppingListState, composer, adjusted)
            else -> ViewBindings.collapseCheckedHeader(target as CollapseCheckedHeader, composer, adjusted)
        }
    }

    /**
     * Delegates straight to render with the same Composer and flags.
     */
    override fun invoke(composer: Composer, changed: Int) {
        render(composer, changed)
    }
}
