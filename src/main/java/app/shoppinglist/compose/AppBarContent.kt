/*
 * Holds one of two composable bodies for an app bar, chosen by `variant`. Variant 0 passes the
 * category view title string and the theme's toolbar text colour to `r8_2.b`. Every other variant
 * passes `u9.b_2.g0()` and the action bar up description string to `c4_2.b`. Both branches return
 * early without emitting anything when the caller reports no change and the composer is skipping.
 * The companion holds one shared instance per variant.
 */
package app.shoppinglist.compose

import androidx.compose.runtime.Composer
import app.theme.MyTheme
import datastore.flow.c4_2
import datastore.flow.r8_2
import o2.d0_2

class AppBarContent(
    val variant: Int,
) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, changed: Int) {
        when (variant) {
            0 -> {
                // The masked flags equal 2 only when the caller reports no changed input; for
                // example, `changed` = 2 can skip but 3 cannot.
                if ((changed and 0xb) == 2) {
                    val composerImpl = composer
                    if (composerImpl.skipping) {
                        composerImpl.skipToGroupEnd()
                        return
                    }
                }
                r8_2.b(
                    q1.b_2.U(at.penny.app.R.string.ShoppingList_CategoryViewTitle, composer),
                    null,
                    MyTheme.colors(composer).toolbarText,
                    0L,
                    null,
                    d0_2.z,
                    null,
                    0L,
                    null,
                    null,
                    0L,
                    0,
                    false,
                    0,
                    0,
                    null,
                    null,
                    composer,
                    196608,
                    0,
                    131034,
                )
            }
            else -> {
                if ((changed and 0xb) == 2) {
                    val composerImpl = composer
                    if (composerImpl.skipping) {
                        composerImpl.skipToGroupEnd()
                        return
                    }
                }
                c4_2.b(
                    u9.b_2.g0(),
                    q1.b_2.U(at.penny.app.R.string.abc_action_bar_up_description, composer),
                    null,
                    0L,
                    composer,
                    0,
                    12,
                )
            }
        }
    }

    /**
     * Shared instances avoid allocating a new lambda on each composition; only variant 0 differs
     * from the rest.
     */
    companion object {
        @JvmField
        val CATEGORY_TITLE = AppBarContent(0)
        @JvmField
        val UP_BUTTON = AppBarContent(1)
    }
}
