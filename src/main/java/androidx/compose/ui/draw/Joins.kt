/** Joins the shrunk names of Compose ui draw (androidx.compose.ui.draw) to the real API. */
package androidx.compose.ui.draw

import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.drawscope.DrawScope

/** DrawModifierKt. */
object a_2 {
    /**
     * The cast is unchecked. The lambda must take a DrawScope receiver, or drawing fails.
     */
    @Suppress("UNCHECKED_CAST")
    fun e(modifier: Modifier, onDraw: Function1<*, *>) = modifier.drawBehind(onDraw as DrawScope.() -> Unit)
}
