/*
 * Holds the arguments of a text composable and calls it again when Compose invokes it with a
 * Composer. kind picks the target: 0 headline, 1 title, 2 subtitle, 3 body, 4 caption, 5 label,
 * and any other value the small text. Every branch passes the same captured values in the same
 * order, so only the called function differs.
 */
package state

import g1.Modifier
import androidx.compose.runtime.Composer
import app.deeplink.ButtonComposables

// Composable callback that re-invokes one of the text composables, selected by kind
class ContentSwitchLambda(val flagsA : Int, val flagsB : Int, val changed : Int, val defaults : Int, val kind : Int, val color: Long, val modifier : Modifier, val style : u2.i_2, val text : String, val contentDesc : String) : Function2<Composer, Int, Unit> {

    /**
     * The changed parameter shadows the changed property. The calls use this.changed, so the value
     * Compose passes in is ignored.
     */
    override fun invoke(composer: Composer, changed: Int) {
        when (kind) {
            0 -> {
                // Bit 0 is set on the captured flags before updateChangedFlags, e.g. 6 becomes 7
                // and 7 stays 7.
                ButtonComposables.headlineText(text, modifier, color, style, flagsA, flagsB, contentDesc, composer, ButtonComposables.updateChangedFlags(this.changed or 1), defaults)
            }   
            1 -> {
                ButtonComposables.titleText(text, modifier, color, style, flagsA, flagsB, contentDesc, composer, ButtonComposables.updateChangedFlags(this.changed or 1), defaults)
            }
            2 -> {
                ButtonComposables.subtitleText(text, modifier, color, style, flagsA, flagsB, contentDesc, composer, ButtonComposables.updateChangedFlags(this.changed or 1), defaults)
            }
            3 -> {
                ButtonComposables.bodyText(text, modifier, color, style, flagsA, flagsB, contentDesc, composer, ButtonComposables.updateChangedFlags(this.changed or 1), defaults)
            }
            4 -> {
                ButtonComposables.captionText(text, modifier, color, style, flagsA, flagsB, contentDesc, composer, ButtonComposables.updateChangedFlags(this.changed or 1), defaults)
            }
            5 -> {
                ButtonComposables.labelText(text, modifier, color, style, flagsA, flagsB, contentDesc, composer, ButtonComposables.updateChangedFlags(this.changed or 1), defaults)
            }
            else -> {
                // Reached for any kind below 0 or above 5, since nothing in this class limits
                // kind.
                ButtonComposables.smallText(text, modifier, color, style, flagsA, flagsB, contentDesc, composer, ButtonComposables.updateChangedFlags(this.changed or 1), defaults)
            }
        }        
    }
}
