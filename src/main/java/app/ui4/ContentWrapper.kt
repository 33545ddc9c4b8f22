/*
 * Composable lambda that forwards its captured state, content, enabled flag and both click
 * handlers to UiHelpers.quantityStepper. The flags passed on come from the captured changedFlags
 * with the lowest bit set, run through updateChangedFlags.
 */
package app.ui4

import androidx.compose.runtime.Composer
import app.cart.CounterItem
import app.logs.UiHelpers
import app.uisupport.UiSupport

internal class ContentWrapper(
    private val state: CounterItem,
    private val content: (CounterItem, Int) -> Unit,
    private val enabled: Boolean,
    private val onLeadingClick: () -> Unit,
    private val onTrailingClick: () -> Unit,
    private val changedFlags: Int,
) : (Composer, Int) -> Unit {

    override fun invoke(composer: Composer, changed: Int) {
        UiHelpers.quantityStepper(
            state,
            content,
            enabled,
            onLeadingClick,
            onTrailingClick,
            composer,
            UiSupport.updateChangedFlags(changedFlags or 1),
        )
    }
}
