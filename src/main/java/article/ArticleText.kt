package article

import androidx.compose.foundation.clickable
import androidx.compose.material.LocalContentColor
import androidx.compose.material.Text
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.sp
import androidx.compose.runtime.Composer
import u0.call

/**
 * A text of an article at a size in sp and a colour (Compose's packed Color value, as the restart
 * lambda hands it on), running onClick when tapped. Bit i of defaults leaves argument i (modifier
 * 1, size 2, colour 3, click 4) at its default.
 */
fun ArticleText(
    text: String, modifier: Modifier, fontSizeSp: Float, fontColor: Long, onClick: () -> Unit,
    composer: Composer, changed: Int, defaults: Int,
) = composer.call {
    // Bit values are 1 shl i: 2 drops the modifier, 4 the size, 8 the colour, 16 the click. With
    // defaults 6, the text gets a bare Modifier and the default size, but keeps the click and the
    // given colour. The packed colour goes into Color unchanged.
    val base = if (defaults and 2 != 0) Modifier else modifier
    Text(
        text,
        if (defaults and 16 != 0) base else base.clickable(onClick = onClick),
        if (defaults and 8 != 0) LocalContentColor.current else Color(fontColor.toULong()),
        if (defaults and 4 != 0) TextUnit.Unspecified else fontSizeSp.sp,
    )
}
