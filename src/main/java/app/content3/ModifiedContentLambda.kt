/*
 * Adapts a Composer callback into a call to one of two milestone renderers in ComposerUtils,
 * passing along the captured modifier and milestone list.
 */
package app.content3

import app.executor.ComposerUtils
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import app.content.MilestoneList
import app.deeplink.ButtonComposables

/** Renders content with a modifier; variant selects between two rendering strategies. */
class ModifiedContentLambda(
    private val modifier: Modifier,
    private val itemsState: MilestoneList,
    private val changed: Int,
    private val defaults: Int,
    private val variant: Int
) : Function2<Composer?, Int, Unit> {

    override fun invoke(p1: Composer?, p2: Int): Unit = renderSection(p1, p2)

    /**
     * The changed parameter is not read here; the flags come from the constructor's changed value
     * with bit 1 set. defaults passes through unchanged. Variant 0 selects MilestoneProgress, and
     * any other value selects MilestoneOverview.
     */
    fun renderSection(composer: Composer?, changed: Int) {
        when (variant) {
            0 -> ComposerUtils.MilestoneProgress(
                modifier,
                itemsState,
                composer,
                ButtonComposables.updateChangedFlags(this.changed or 1),
                defaults
            )
            else -> ComposerUtils.MilestoneOverview(
                modifier,
                itemsState,
                composer,
                ButtonComposables.updateChangedFlags(this.changed or 1),
                defaults
            )
        }
    }
}
