/*
 * Gives a voucher a ticket-like outline: a rounded rectangle whose corners come from sizeSource,
 * with a half-circle bite cut into the left and right edges 164 dp below the top. createOutline
 * builds the rounded path and a notched full-size path, intersects them, and wraps the result as a
 * generic outline.
 */
package app.voucher.ui

import androidx.compose.foundation.shape.CornerSize
import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.geometry.RoundRect
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Outline
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.PathOperation
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.unit.dp

class VoucherShape(
    val cornerRadius: Float,
    sizeSource: CornerSize,
) : Shape {

    val sizeSource: CornerSize = sizeSource

    // Combines the rounded rectangle with a path carrying a semicircular notch on each side.
    override fun createOutline(size: Size, layoutDirection: LayoutDirection, density: Density): Outline {
        val bounds = Rect(Offset.Zero, size)
        // The corner size is resolved against the current size and density, so a percentage
        // CornerSize scales with the shape.
        val cornerSize = this.sizeSource.toPx(size, density)
        val radius = CornerRadius(cornerSize, cornerSize)
        val roundedBounds = RoundRect(bounds.left, bounds.top, bounds.right, bounds.bottom, radius, radius, radius, radius)
        val roundedPath = Path()
        roundedPath.addRoundRect(roundedBounds)
        val notchTop = with(density) { 164.dp.toPx() }
        // cornerRadius, read as dp, sets the notch radius only; the corner rounding comes from
        // sizeSource.
        val notchRadius = with(density) { cornerRadius.dp.toPx() }
        val notchPath = Path()
        notchPath.reset()
        notchPath.lineTo(0.0f, 0.0f)
        notchPath.lineTo(size.width, 0.0f)
        notchPath.lineTo(size.width, notchTop)
        val rightArcLeft = size.width - notchRadius
        val arcTop = notchTop - notchRadius
        val rightArcRight = size.width + notchRadius
        val arcBottom = notchTop + notchRadius
        // Starting at the circle's top and sweeping 270 degrees counterclockwise passes its
        // leftmost point, so the arc cuts inward; anything past the right edge is clipped by the
        // intersection. Example: cornerRadius 12 at density 2 centres a 24 px notch 328 px down.
        notchPath.arcTo(Rect(rightArcLeft, arcTop, rightArcRight, arcBottom), -90.0f, -270.0f, false)
        notchPath.lineTo(size.width, size.height)
        notchPath.lineTo(0.0f, size.height)
        notchPath.lineTo(0.0f, notchTop)
        val leftArcLeft = 0.0f - notchRadius
        val leftArcRight = notchRadius + 0.0f
        notchPath.arcTo(Rect(leftArcLeft, arcTop, leftArcRight, arcBottom), -270.0f, -180.0f, false)
        notchPath.lineTo(0.0f, 0.0f)
        val combinedPath = Path()
        // op reports failure by returning false, which becomes an exception here rather than an
        // empty outline.
        if (!combinedPath.op(roundedPath, notchPath, PathOperation.Intersect)) {
            throw IllegalArgumentException("Path.combine() failed.  This may be due an invalid path; in particular, check for NaN values.")
        }
        return Outline.Generic(combinedPath)
    }
}
