/*
 * Renders the search field's icons as composable lambdas chosen by kind. Both branches first skip
 * the group when the composer allows it, then pass an image vector and a tint to
 * IconButtonSupport.icon. The cancel vector lives in the shared IconCache.cancel slot, so it is
 * built on first render and reused by every later render and instance.
 */
package app.ui4

import androidx.compose.runtime.Composer
import androidx.compose.runtime.InternalComposeApi
import app.graphics.ColorBox
import app.graphics.SolidFill
import app.icons.IconCache
import datastore.flow.IconButtonSupport
import app.material.ThemeColors
import datastore.flow.ThemeKeys
import app.path.PathNodesBuilder
import app.theme.MyTheme
import app.uisupport.UiSupport
import app.vector.CurveToNode
import app.vector.ReflectiveCurveToNode
import app.vector.VectorBuilder

/**
 * Icon content for the search field: kind 0 draws the leading icon,
 * any other kind the "clear search" cancel icon.
 */
internal class ClearSearchIcon(private val kind: Int) : (Composer, Int) -> Unit {

    @OptIn(InternalComposeApi::class)
    fun render(composer: Composer, changed: Int) {
        when (kind) {
            0 -> {
                // Returns early via skipToGroupEnd when the masked changed flags equal 2 and the
                // composer is skipping, leaving the previous output in place.
                if ((changed and 0xb) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                    return
                }
                val icon = UiSupport.defaultIcon()
                // The leading icon has no content description and takes its tint from the colors
                // consumed from ThemeKeys.localColors.
                val colors = composer.consume(ThemeKeys.localColors) as ThemeColors
                IconButtonSupport.icon(icon, null, null, colors.contentColor(), composer, 48, 4)
            }
            else -> {
                if ((changed and 0xb) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                    return
                }
                // The cancel icon is built once and cached
                var icon = IconCache.cancel
                if (icon == null) {
                    // Viewport and size are both 24 by 24 units, and the path is filled solid
                    // black.
                    val builder = VectorBuilder("Filled.Cancel", 24.0f, 24.0f, 24.0f, 24.0f, 0L, 0, false, 96)
                    val fill = SolidFill(ColorBox.black)
                    val path = PathNodesBuilder(8)
                    // First subpath: a circle of radius 10 centered at (12, 12), traced from the
                    // top through four curve segments and then closed.
                    path.moveTo(12.0f, 2.0f)
                    path.nodes.add(CurveToNode(6.47f, 2.0f, 2.0f, 6.47f, 2.0f, 12.0f))
                    path.reflectiveCurveToRelative(4.47f, 10.0f, 10.0f, 10.0f)
                    path.reflectiveCurveToRelative(10.0f, -4.47f, 10.0f, -10.0f)
                    path.nodes.add(ReflectiveCurveToNode(17.53f, 2.0f, 12.0f, 2.0f))
                    path.close()
                    // Second subpath: an X-shaped polygon of twelve vertices centered at (12, 12),
                    // closed back at its starting point.
                    path.moveTo(17.0f, 15.59f)
                    path.lineTo(15.59f, 17.0f)
                    path.lineTo(12.0f, 13.41f)
                    path.lineTo(8.41f, 17.0f)
                    path.lineTo(7.0f, 15.59f)
                    path.lineTo(10.59f, 12.0f)
                    path.lineTo(7.0f, 8.41f)
                    path.lineTo(8.41f, 7.0f)
                    path.lineTo(12.0f, 10.59f)
                    path.lineTo(15.59f, 7.0f)
                    path.lineTo(17.0f, 8.41f)
                    path.lineTo(13.41f, 12.0f)
                    path.lineTo(17.0f, 15.59f)
                    path.close()
                    VectorBuilder.addPath(builder, path.nodes, fill)
                    icon = builder.build()
                    IconCache.cancel = icon
                }
                // The cancel icon carries the content description "clear search" and uses the
                // theme's iconTint.
                IconButtonSupport.icon(icon, "clear search", null, MyTheme.colors(composer).iconTint, composer, 48, 4)
            }
        }
    }

    override fun invoke(composer: Composer, changed: Int) {
        render(composer, changed)
    }

    /**
     * Two shared instances, one per kind, so callers pass the same lambda object each time.
     */
    companion object {
        @JvmField
        val leadingIcon: ClearSearchIcon = ClearSearchIcon(0)

        @JvmField
        val clearIcon: ClearSearchIcon = ClearSearchIcon(1)
    }
}
