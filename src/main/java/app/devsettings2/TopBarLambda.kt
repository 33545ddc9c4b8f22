/*
 * Provides the two pieces of the feature environments top bar as composable lambdas. Kind 0 draws
 * a back arrow icon; any other kind draws the fixed "Feature environments" title. The arrow vector
 * is built lazily on first draw from a path in a 24 by 24 viewport and filled with a solid black
 * brush. It is then stored in the shared ComposeSupport.arrowBackIcon field, which later draws
 * reuse.
 */
package app.devsettings2

import drawing.VectorImageBuilder
import graphics.ColorUtils
import graphics.SolidBrush
import icons.ComposeSupport
import datastore.flow.IconButtonSupport
import datastore.flow.TextComposables
import pathdata.PathNodeBuilder
import runtime.Composer
import runtime.ComposerImpl

/**
 * Top bar content. [kind] 0 draws the back arrow icon, any other value draws the
 * "Feature environments" title.
 */
class TopBarLambda(private val kind: Int) : (Composer, Int) -> Unit {

    fun draw(composer: Composer, changed: Int) {
        when (kind) {
            0 -> {
                // With the masked bits at 2 and a skipping composer, the icon group is skipped
                // entirely.
                if ((changed and 0xb) == 2) {
                    val composerImpl = composer as ComposerImpl
                    if (composerImpl.isSkipping()) {
                        composerImpl.skipToGroupEnd()
                        return
                    }
                }
                // The arrow icon is built once and cached.
                var icon = ComposeSupport.arrowBackIcon
                // Only the first draw with the field still null builds the vector. Every later
                // draw, from any instance, reads the cached image.
                if (icon == null) {
                    val builder = VectorImageBuilder(
                        "AutoMirrored.Filled.ArrowBack", 24.0f, 24.0f, 24.0f, 24.0f, 0L, 0,
                        true, 96
                    )
                    val brush = SolidBrush(ColorUtils.BLACK)
                    val path = PathNodeBuilder(8)
                    path.moveTo(20.0f, 11.0f)
                    path.horizontalLineTo(7.83f)
                    path.lineToRelative(5.59f, -5.59f)
                    path.lineTo(12.0f, 4.0f)
                    path.lineToRelative(-8.0f, 8.0f)
                    path.lineToRelative(8.0f, 8.0f)
                    path.lineToRelative(1.41f, -1.41f)
                    path.lineTo(7.83f, 13.0f)
                    path.horizontalLineTo(20.0f)
                    path.verticalLineToRelative(-2.0f)
                    path.close()
                    // The path nodes must be added before build, or the image would have no shape.
                    VectorImageBuilder.addPath(builder, path.nodes as ArrayList<*>, brush)
                    icon = builder.build()
                    ComposeSupport.arrowBackIcon = icon
                }
                // The icon is drawn without a content description.
                IconButtonSupport.icon(icon, null, null, 0L, composer, 48, 12)
            }
            else -> {
                if ((changed and 0xb) == 2) {
                    val composerImpl = composer as ComposerImpl
                    if (composerImpl.isSkipping()) {
                        composerImpl.skipToGroupEnd()
                        return
                    }
                }
                // The title is a fixed string rather than a string resource, so it is not
                // localized.
                TextComposables.text(
                    "Feature environments", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0,
                    null, null, composer, 6, 0, 131070
                )
            }
        }
    }

    override fun invoke(composer: Composer, changed: Int) {
        draw(composer, changed)
    }

    /**
     * backIcon is kind 0 and featureEnvironments is kind 1.
     */
    companion object {
        @JvmField
        val backIcon = TopBarLambda(0)

        @JvmField
        val featureEnvironments = TopBarLambda(1)
    }
}
