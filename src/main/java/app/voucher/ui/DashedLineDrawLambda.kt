/*
 * Draws a dashed horizontal line along the top edge of the given DrawScope, from x 0 to the full
 * width, with length as the stroke width.
 */
package app.voucher.ui

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.PathEffect
import androidx.compose.ui.graphics.drawscope.DrawScope
import kotlin.jvm.internal.Lambda

class DashedLineDrawLambda(
    val dashOn: Float,
    val dashOff: Float,
    val length: Float,
    val color: Color,
) : Lambda<Unit>(1), Function1<Any?, Unit> {

    override fun invoke(obj: Any?) {
        val canvas = obj as DrawScope
        val start = Offset.Zero
        val end = Offset(canvas.size.width, 0.0f)
        val intervals = floatArrayOf(dashOn, dashOff)
        // Phase 0 starts with a dash at the left edge; dashOn 6 and dashOff 4 repeat 6 px drawn, 4
        // px skipped.
        val pathEffect = PathEffect.dashPathEffect(intervals, 0.0f)
        canvas.drawLine(color, start, end, length, pathEffect = pathEffect)
    }
}
