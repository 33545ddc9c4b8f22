/** Joins the shrunk names of Compose foundation (androidx.compose.foundation) to the real API. */
package androidx.compose.foundation

import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.semantics.Role
import u0.call
import androidx.compose.ui.Alignment
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.layout.ContentScale

/** Background, clickable and Canvas. */
object a_2 {
    /**
     * The cast is unchecked. A lambda with another receiver type fails only when the canvas draws,
     * not here.
     */
    @Suppress("UNCHECKED_CAST")
    fun a(modifier: Modifier, onDraw: Function1<*, *>, composer: Composer, changed: Int) =
        composer.call { Canvas(modifier, onDraw as DrawScope.() -> Unit) }

    /** Image; bit i of mask leaves argument i (alignment 3, content scale 4, alpha 5, colour filter 6) at its default. */
    fun b(
        painter: Painter, contentDescription: String?, modifier: Modifier?, alignment: Alignment?, contentScale: ContentScale?,
        alpha: Float, colorFilter: ColorFilter?, composer: Composer, changed: Int, mask: Int,
    ) = composer.call {
        // A null modifier, alignment or content scale falls back to Modifier, Center or Fit. Mask
        // bit 32 forces alpha to 1.
        Image(painter, contentDescription, modifier ?: Modifier, alignment ?: Alignment.Center, contentScale ?: ContentScale.Fit,
            if (mask and 32 != 0) 1f else alpha, colorFilter)
    }

    /**
     * Takes a ready Color.
     */
    fun d(modifier: Modifier, color: Color, shape: Shape) = modifier.background(color, shape)
    /**
     * The Long is read as Color's packed value, not as an ARGB int.
     */
    fun d(modifier: Modifier, color: Long, shape: Shape) = modifier.background(Color(color.toULong()), shape)

    /** clickable; bit i of mask leaves argument i (from the interaction source on) at its default. */
    fun h(
        modifier: Modifier, interactionSource: MutableInteractionSource?, indication: Indication?, enabled: Boolean,
        onClickLabel: String?, role: Role?, onClick: () -> Unit, mask: Int,
    ) = modifier.clickable(
        interactionSource, indication, if (mask and 4 != 0) true else enabled,
        if (mask and 8 != 0) null else onClickLabel, if (mask and 16 != 0) null else role, onClick,
    )

    /**
     * The cast is unchecked. onClick must take no arguments, and clickable discards whatever it
     * returns.
     */
    @Suppress("UNCHECKED_CAST")
    fun i(modifier: Modifier, onClick: Function0<*>) = modifier.clickable(onClick = onClick as () -> Unit)
}
