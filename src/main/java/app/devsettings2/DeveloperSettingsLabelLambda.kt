/*
 * Re-invokes one of the activity's text renderers with the stored text. Index 0 renders the custom
 * URL field, 1 the label, and any other index the caption.
 */
package app.devsettings2

import digital.riag.appsolution.devsettings.DeveloperSettingsActivity
import app.executor.ComposerUtils
import runtime.Composer

/**
 * Lambda that recomposes a text item of the developer settings with updated changed flags.
 */
class DeveloperSettingsLabelLambda(
    private val activity: DeveloperSettingsActivity,
    private val text: String,
    private val changedFlags: Int,
    private val index: Int
) : Function2<Composer, Int, Unit> {

    override fun invoke(p1: Composer, p2: Int) {
        renderLabel(p1, p2)
    }

    private fun renderLabel(p1: Composer, p2: Int) {
        // Bit 0 is set before updateChangedFlags runs. For example, stored flags 64 become 65
        // before the update, so the renderer always receives that bit set.
        val i = ComposerUtils.updateChangedFlags(changedFlags or 1)
        when (index) {
            0 -> activity.renderCustomUrlField(i, p1, text)
            1 -> activity.renderLabel(i, p1, text)
            else -> activity.renderCaption(i, p1, text)
        }
    }
}
