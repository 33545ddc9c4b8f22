package app.voucher.ui

import android.graphics.Path
import android.graphics.RectF
import corners.CornerSize
import corners.SizedCorner
import geometry.CornerRadii
import geometry.Offsets
import geometry.RoundedBounds
import geometry.Sizes
import graphics.GenericOutline
import graphics.ShapeSpec
import graphics.SurfaceColor
import helpers.packFloats
import shapes.RectFactory
import unit.Density
import unit.LayoutDirection

class VoucherShape(
    val cornerRadius: Float,
    sizeSource: SizedCorner,
) : ShapeSpec {

    /**
     * Resolved again on every outline call against the current size and density.
     */
    val sizeSource: CornerSize = sizeSource

    // Combines the rounded rectangle with a path carrying a semicircular notch on each side.
    override fun createOutline(size: Long, layoutDirection: LayoutDirection, density: Density): SurfaceColor {
        val bounds = RectFactory.rectOf(Offsets.zero, size)
        val cornerSize = this.sizeSource.toPx(size, density)
        val corner = packFloats(cornerSize, cornerSize)
        val cornerX = CornerRadii.x(corner)
        val cornerY = CornerRadii.y(corner)
        val left = bounds.left
        val top = bounds.top
        val right = bounds.right
        val bottom = bounds.bottom
        val radius = packFloats(cornerX, cornerY)
        val roundedBounds = RoundedBounds(left, top, right, bottom, radius, radius, radius, radius)
        val roundedPath = androidx.compose.ui.graphics.a_2.g()
        roundedPath.addRoundRect(roundedBounds)
        // Both notch centres sit 164 dp below the top edge, and cornerRadius sets the notch radius
        // in dp. For example, at density 2 the centre is at 328 px, and a radius of 10 dp gives an
        // arc box from 308 to 348 px.
        val notchTop = density.toPx(164)
        val notchRadius = density.toPx(this.cornerRadius)
        val notchPath = androidx.compose.ui.graphics.a_2.g()
        notchPath.reset()
        notchPath.lineTo(0.0f, 0.0f)
        notchPath.lineTo(Sizes.width(size), 0.0f)
        notchPath.lineTo(Sizes.width(size), notchTop)
        // The arc box is centred on the right edge, so half the circle lies outside the bounds.
        val rightArcLeft = Sizes.width(size) - notchRadius
        val arcTop = notchTop - notchRadius
        val rightArcRight = Sizes.width(size) + notchRadius
        val arcBottom = notchTop + notchRadius
        // One RectF on the path is reused for both arcs. It is overwritten before each arcTo.
        if (notchPath.rectF == null) {
            notchPath.rectF = RectF()
        }
        val rectF = notchPath.rectF
        rectF!!.set(rightArcLeft, arcTop, rightArcRight, arcBottom)
        val rectF2 = notchPath.rectF
        val path: Path = notchPath.internalPath
        // forceMoveTo false joins the arc to the previous line instead of starting a new contour.
        path.arcTo(rectF2!!, -90.0f, -270.0f, false)
        notchPath.lineTo(Sizes.width(size), Sizes.height(size))
        notchPath.lineTo(0.0f, Sizes.height(size))
        notchPath.lineTo(0.0f, notchTop)
        // The left notch box is centred on x = 0, mirroring the right one.
        val leftArcLeft = 0.0f - notchRadius
        val leftArcRight = notchRadius + 0.0f
        if (notchPath.rectF == null) {
            notchPath.rectF = RectF()
        }
        val rectF3 = notchPath.rectF
        rectF3!!.set(leftArcLeft, arcTop, leftArcRight, arcBottom)
        path.arcTo(notchPath.rectF!!, -270.0f, -180.0f, false)
        notchPath.lineTo(0.0f, 0.0f)
        val combinedPath = androidx.compose.ui.graphics.a_2.g()
        // A false result is turned into an exception instead of producing a partial outline.
        if (!combinedPath.combine(1, roundedPath, notchPath)) {
            throw IllegalArgumentException("Path.combine() failed.  This may be due an invalid path; in particular, check for NaN values.")
        }
        return GenericOutline(combinedPath)
    }
}
