/*
 * Paints a background in a solid colour, a brush, or both, inside the node's shape, and then draws
 * the node's content on top of it. The rectangle shape takes a short path that fills the whole
 * draw area. Any other shape is turned into an outline, which is filled with rectangle,
 * rounded-rectangle or path calls depending on the outline's concrete type. The last-* fields act
 * as a cache key and cachedOutline as the cached value. All of them are written after every
 * non-rectangle draw, so the next draw rebuilds the outline only when size, layout direction or
 * shape has changed.
 */
package app.bridge

import composeutil.ComposeUtils
import coroutines.SharedStatics
import drawing.ContentScope
import drawing.DrawingScope
import drawing.FillStyle
import geometry.CornerRadiusValues
import geometry.SizeBox
import graphics.BrushPaint
import graphics.Colors
import graphics.OutlineShape
import graphics.PathOutline
import graphics.RectOutline
import graphics.RoundedOutline
import graphics.ShapeOutline
import modifiers.UiNode
import node.DrawNode
import node.NodeDrawScope
import shapes.RadiusPacking
import units.Direction

class BorderDrawNode : UiNode(), DrawNode {
    /**
     * Packed colour value; when it equals Colors.unspecified, no colour fill is drawn.
     */
    var color: Long = 0L
    var brush: BrushPaint? = null
    /**
     * Opacity used only for brush fills; colour fills always pass 1.0.
     */
    var alpha: Float = 0f
    var shape: OutlineShape? = null
    /**
     * Size, direction and shape from the last outline draw, compared with the current values to
     * decide whether cachedOutline can be reused.
     */
    var lastSize: SizeBox? = null
    var lastLayoutDirection: Direction? = null
    var cachedOutline: ShapeOutline? = null
    var lastShape: OutlineShape? = null

    override fun draw(scope: ContentScope) {
        // Rectangles are drawn directly; other shapes go through an outline that is reused while size, direction and shape stay the same.
        if (shape === ShapeOutline.rectangleShape) {
            if (!Colors.equalsColor(color, Colors.unspecified)) {
                DrawingScope.drawRect(scope, color, 0L, 0L, 0.0f, 126)
            }
            val currentBrush = brush
            if (currentBrush != null) {
                DrawingScope.drawRectBrush(scope, currentBrush, 0L, 0L, alpha, null, 118)
            }
        } else {
            // This branch requires the scope to be a NodeDrawScope; any other scope fails the
            // cast.
            val nodeScope = scope as NodeDrawScope
            val size = nodeScope.drawScope.size()
            val previousSize = lastSize
            val canvasScope = nodeScope.drawScope
            val outline: ShapeOutline
            // The first draw has no lastSize, so it always builds an outline. After that, a change
            // in any one of size, direction or shape rebuilds it.
            if (previousSize == null || size != previousSize.packedValue || nodeScope.layoutDirection != lastLayoutDirection || lastShape != shape) {
                // shape must be set before a non-rectangle draw, because a null shape also lands
                // in this branch and fails the !! check.
                outline = shape!!.createOutline(canvasScope.size(), nodeScope.layoutDirection, scope)
            } else {
                // Non-null here because cachedOutline is written in the same step that sets
                // lastSize.
                outline = cachedOutline!!
            }
            val isUnspecified = Colors.equalsColor(color, Colors.unspecified)
            val fill = FillStyle.fill
            if (!isUnspecified) {
                val fillColor = color
                when (outline) {
                    is RectOutline -> {
                        val rect = outline.rect
                        nodeScope.drawRect(fillColor, SharedStatics.offset(rect.left, rect.top), ComposeUtils.size(rect.width(), rect.height()), 1.0f, fill, null, 3)
                    }
                    is RoundedOutline -> {
                        val path = outline.roundRectPath
                        if (path == null) {
                            val roundRect = outline.roundRect
                            // Without a path, the rounded rectangle is drawn with one uniform
                            // radius: the x component of the bottom-left corner, used for both
                            // axes.
                            val radius = CornerRadiusValues.x(roundRect.bottomLeftCornerRadius)
                            val top = roundRect.top
                            nodeScope.drawRoundRect(fillColor, SharedStatics.offset(roundRect.left, top), ComposeUtils.size(roundRect.width(), roundRect.height()), RadiusPacking.cornerRadius(radius, radius), fill, 1.0f, null, 3)
                        } else {
                            nodeScope.drawPath(path, fillColor, 1.0f, fill, null, 3)
                        }
                    }
                    is PathOutline -> {
                        nodeScope.drawPath(outline.path, fillColor, 1.0f, fill, null, 3)
                    }
                    else -> throw NoWhenBranchMatchedException()
                }
            }
            // The brush pass runs after the colour pass, so when both are set the brush is painted
            // over the colour.
            val currentBrush = brush
            if (currentBrush != null) {
                val brushAlpha = alpha
                when (outline) {
                    is RectOutline -> {
                        val rect = outline.rect
                        nodeScope.drawBrushRect(currentBrush, SharedStatics.offset(rect.left, rect.top), ComposeUtils.size(rect.width(), rect.height()), brushAlpha, fill, null, 3)
                    }
                    is RoundedOutline -> {
                        val path = outline.roundRectPath
                        if (path == null) {
                            val roundRect = outline.roundRect
                            val radius = CornerRadiusValues.x(roundRect.bottomLeftCornerRadius)
                            val top = roundRect.top
                            nodeScope.drawBrushRoundRect(currentBrush, SharedStatics.offset(roundRect.left, top), ComposeUtils.size(roundRect.width(), roundRect.height()), RadiusPacking.cornerRadius(radius, radius), brushAlpha, fill, null, 3)
                        } else {
                            nodeScope.drawBrushPath(path, currentBrush, brushAlpha, fill, null, 3)
                        }
                    }
                    is PathOutline -> {
                        nodeScope.drawBrushPath(outline.path, currentBrush, brushAlpha, fill, null, 3)
                    }
                    else -> throw NoWhenBranchMatchedException()
                }
            }
            // Saved on both a cache hit and a rebuild, which keeps the key fields and the outline
            // in step.
            cachedOutline = outline
            lastSize = SizeBox(canvasScope.size())
            lastLayoutDirection = nodeScope.layoutDirection
            lastShape = shape
        }
        (scope as NodeDrawScope).drawContent()
    }
}
