/*
 * Builds a TextView from a Context, applying a Compose colour, a font loaded by weight, and a text
 * size in sp.
 */
package state

import android.util.TypedValue
import android.widget.TextView
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb
import app.fonts.loadFont

class TextViewFactory(
    val color: Color,
    val weight: Int,
    val textSize: Float
) : Function1<android.content.Context, TextView> {
    override fun invoke(ctx: android.content.Context): TextView {
        return TextView(ctx).apply {
            // setTextColor takes an ARGB Int, so the Compose Color is converted first.
            setTextColor(color.toArgb())
            typeface = ctx.loadFont(weight)
            // The label is needed because inside apply, plain textSize would resolve to the
            // TextView's own property rather than this factory's field.
            setTextSize(TypedValue.COMPLEX_UNIT_SP, this@TextViewFactory.textSize)
        }
    }
}
