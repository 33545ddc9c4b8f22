/*
 * Renders a single text item in one of five styles chosen by index: an uppercase primary-coloured
 * header, plain text, a caption, an uppercase overline, or, for any other index, a close icon that
 * uses the text only as its accessibility description.
 */
package app.ui.filter

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.sp
import at.penny.app.R
import app.theme.AppDimens
import app.theme.MyTheme

class TextLabelContent(private val text: String, private val index: Int) {
    @Composable
    operator fun invoke() {
        // Indexes above 3, and negative ones, fall through to the close icon, so the text is then
        // never drawn.
        when (index) {
            0 -> Text(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(start = AppDimens.spacing, top = AppDimens.spacing, end = AppDimens.spacing, bottom = AppDimens.spacingSmall),
                text = text.uppercase(),
                color = MyTheme.colors.primary,
                fontSize = 14.sp
            )
            1 -> Text(text = text)
            2 -> Text(
                text = text,
                style = MyTheme.typography.caption
            )
            // The semantics description keeps the original casing even though the visible text is
            // uppercased.
            3 -> Text(
                modifier = Modifier.semantics(mergeDescendants = false) { contentDescription = text },
                text = text.uppercase(),
                style = MyTheme.typography.overline
            )
            else -> Icon(painter = painterResource(id = R.drawable.described_ic_close_24), contentDescription = text)
        }
    }
}
