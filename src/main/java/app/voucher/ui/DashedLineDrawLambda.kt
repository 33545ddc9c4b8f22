package app.voucher.ui

import android.graphics.DashPathEffect
import drawing.DrawCanvas
import geometry.Offsets
import geometry.Sizes
import graphics.PathEffectWrapper
import kotlin.jvm.internal.Lambda
import points.PointPacker

class DashedLineDrawLambda(
    val dashOn: Float,
    val dashOff: Float,
    val length: Float,
    val dashLength: Long,
) : Lambda<Unit>(1), Function1<Any?, Unit> {

    /**
     * Draws a dashed line along the top edge, across the full canvas width.
     */
    override fun invoke(obj: Any?) {
        val canvas = obj as DrawCanvas
        val start = Offsets.zero
        val end = PointPacker.offset(Sizes.width(canvas.size()), 0.0f)
        // The pattern repeats every dashOn + dashOff units and starts with a dash. For example, 4
        // and 2 give a 6-unit period.
        val intervals = floatArrayOf(dashOn, dashOff)
        val pathEffect = PathEffectWrapper(DashPathEffect(intervals, 0.0f))
        DrawCanvas.drawLine(canvas, dashLength, start, end, length, 0, pathEffect, 464)
    }
}
