/*
 * One Function1 class stands in for eight small blocks: semantics setup, a draw overlay, a no-op
 * and a TextView factory. The companion object holds one shared instance per key. Callers must
 * pass the argument type the chosen branch casts to.
 */
package state

import android.content.Context
import android.widget.TextView
import colors.ColorUtils
import drawing.DrawScope
import app.semantics.SemanticsConfiguration
import app.semantics.SemanticsProperties
import app.semantics.SemanticsPropertyReceiver
import semantics.setTag
import semantics.setTestTagsAsResourceId

// Shared lambda class; the key selects which behaviour an instance has.
class SemanticsLambda(val key: Int) : Function1<Any, Any> {
    /**
     * A wrong argument type for the key fails at the cast with ClassCastException; the result is
     * Unit for every key except 5.
     */
    override fun invoke(p1: Any): Any {
        return when (key) {
            0 -> (p1 as SemanticsPropertyReceiver).setTestTagsAsResourceId()
            1 -> (p1 as SemanticsConfiguration).set(SemanticsProperties.invisibleToUser, Unit)
            // Key 2 ignores its argument entirely.
            2 -> {}
            // The overlay uses a fixed 36 dp radius and ends at alpha 0.4.
            3 -> (p1 as DrawScope).drawOverlay(
                color = ColorUtils.overlayColor,
                radiusDp = 36f,
                finalAlpha = 0.4f
            )
            4 -> {
                (p1 as SemanticsPropertyReceiver).setTestTagsAsResourceId()
                p1.setTag("favouriteButton")
            }

            // Key 5 is the only branch that returns a new object, a TextView built from the passed
            // Context.
            5 -> TextView(p1 as Context)
            6 -> (p1 as SemanticsPropertyReceiver).setTestTagsAsResourceId()
            else -> {
                (p1 as SemanticsPropertyReceiver).setTag("searchField")
                p1.setTestTagsAsResourceId()
            }
        }
    }

    /**
     * Each instance's key is the only thing that ties its name to a branch. Key 0 and key 6 run
     * the same code, and key 7 lands in the else branch.
     */
    companion object {
        val clearSemantics = SemanticsLambda(0)
        val setSemanticsValue = SemanticsLambda(1)
        val onTextChanged = SemanticsLambda(2)
        val drawBehindOverlay = SemanticsLambda(3)
        val favouriteButtonSemantics = SemanticsLambda(4)
        val createTextView = SemanticsLambda(5)
        val commonSemantics = SemanticsLambda(6)
        val searchFieldSemantics = SemanticsLambda(7)
    }
}
