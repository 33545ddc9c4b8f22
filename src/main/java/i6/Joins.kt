/** Joins the shrunk names of a class the shrinker merged from Compose unit and resource statics to the real API. */
package i6

import androidx.compose.runtime.Composer
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.sp
import u0.call
import androidx.compose.ui.platform.LocalContext
import app.snackbar.Text
import uitext.resolveText

object f_2 {
    /**
     * Int to sp, so 14 gives 14.sp.
     */
    fun L0(value: Int) = value.sp

    /** Text in the order text, font size, modifier, colour, ..., alignment, maximum lines; the unused arguments stay at their defaults. */
    fun g(
        text: String, fontSize: androidx.compose.ui.unit.TextUnit, modifier: androidx.compose.ui.Modifier?, color: androidx.compose.ui.graphics.Color,
        a: Any?, b: Any?, c: Any?, textAlign: androidx.compose.ui.text.style.TextAlign, maxLines: Int, style: Any?,
        composer: Composer, changed: Int, mask: Int,
    ) = composer.call {
        // Arguments a, b, c, style, changed and mask are ignored, and a null modifier becomes the
        // empty Modifier.
        androidx.compose.material.Text(text, modifier ?: androidx.compose.ui.Modifier, color, fontSize, textAlign = textAlign, maxLines = maxLines)
    }
    /**
     * Resolves the text with the composition's current Context.
     */
    fun v0(text: Text, composer: Composer) = text.resolveText(composer.call { LocalContext.current })
    /**
     * Loads the resource id as a painter inside the composition.
     */
    fun t1(id: Int, composer: Composer) = composer.call { painterResource(id) }
}
