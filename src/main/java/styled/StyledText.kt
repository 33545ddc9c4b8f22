package styled

import androidx.compose.material.LocalContentColor
import androidx.compose.material.Text
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.sp
import androidx.compose.runtime.Composer
import u0.call

/**
 * A text at a size in sp, a font style (0 normal, 1 italic) and a colour (Compose's packed Color
 * value, as the restart lambda hands it on). Bit i of defaults leaves argument i (modifier 1, size
 * 2, style 3, colour 4) at its default.
 */
fun StyledText(
    text: String, modifier: Modifier, fontSize: Float, fontStyle: Int, color: Long,
    composer: Composer, changed: Int, defaults: Int,
) = composer.call {
    // Material Text takes colour before size and style, so its order differs from this function's
    // parameters. For example, defaults 16 uses the ambient content colour, and defaults 4 leaves
    // the size unspecified.
    Text(
        text,
        if (defaults and 2 != 0) Modifier else modifier,
        if (defaults and 16 != 0) LocalContentColor.current else Color(color.toULong()),
        if (defaults and 4 != 0) TextUnit.Unspecified else fontSize.sp,
        if (defaults and 8 != 0) null else FontStyle(fontStyle),
    )
}
