/*
 * Bold text label for a section's action button, drawn inside a text button's scope with the
 * theme's primary on-surface color and its subheadline style.
 */
package app.articlelist

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import app.theme.MyTheme
import app.ui.compose.TextButtonScope
import at.penny.app.R

@Composable
fun TextButtonScope.SectionActionButton() {
    Text(
        text = stringResource(R.string.contentpage_section_action),
        modifier = contentModifier(),
        color = MyTheme.surfaceTheme.colorOnSurfacePrimary,
        fontWeight = FontWeight.Bold,
        style = MyTheme.typography.subheadline1
    )
}
