/** Joins Compose Material (the `o0` joins, androidx.compose.material) under the names the files import from `datastore.flow`. */
package datastore.flow

import androidx.compose.material.LocalTextStyle
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.TextUnit

typealias c1_2 = o0.c1_2
typealias e1_2 = o0.e1_2
typealias c4_2 = o0.c4_2
typealias g3_2 = o0.g3_2
typealias r8_2 = o0.r8_2

/** Material's Text: in the shrunk calling form (as `o0.r8_2.b`), and by name with the arguments the screens pass. */
object TextComposables {
    fun text(
        text: String, modifier: Modifier?, color: Any, fontSize: Any, fontStyle: FontStyle?, fontWeight: FontWeight?,
        fontFamily: FontFamily?, letterSpacing: Any, textDecoration: TextDecoration?, textAlign: TextAlign?,
        lineHeight: Any, overflow: Int, softWrap: Boolean, maxLines: Int, minLines: Int, onTextLayout: Function1<*, *>?,
        style: TextStyle?, composer: Composer, changed: Int, changed1: Int, mask: Int,
    ) = r8_2.b(text, modifier, color, fontSize, fontStyle, fontWeight, fontFamily, letterSpacing, textDecoration, textAlign,
        lineHeight, overflow, softWrap, maxLines, minLines, onTextLayout, style, composer, changed, changed1, mask)

    fun Text(
        text: String, modifier: Modifier?, color: Any, fontSize: Any, fontStyle: FontStyle?, fontWeight: FontWeight?,
        fontFamily: FontFamily?, letterSpacing: Any, textDecoration: TextDecoration?, textAlign: TextAlign?,
        lineHeight: Any, overflow: Int, softWrap: Boolean, maxLines: Int, minLines: Int, onTextLayout: Function1<*, *>?,
        style: TextStyle?, composer: Composer, changed: Int, changed1: Int, mask: Int,
    ) = text(text, modifier, color, fontSize, fontStyle, fontWeight, fontFamily, letterSpacing, textDecoration, textAlign,
        lineHeight, overflow, softWrap, maxLines, minLines, onTextLayout, style, composer, changed, changed1, mask)

    @Composable
    fun Text(
        text: String,
        modifier: Modifier = Modifier,
        color: Color = Color.Unspecified,
        fontSize: TextUnit = TextUnit.Unspecified,
        textAlign: TextAlign? = null,
        maxLines: Int = Int.MAX_VALUE,
        style: TextStyle = LocalTextStyle.current,
        textStyle: TextStyle = style,
    ) = androidx.compose.material.Text(text, modifier, color, fontSize, textAlign = textAlign, maxLines = maxLines, style = textStyle)
}
