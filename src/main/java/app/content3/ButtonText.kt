package app.content3

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import datastore.flow.TextComposables
import datastore.flow.ThemeAccess
import app.content.ContentPageButton
import app.theme.MyTheme

class ButtonText(
    private val action: ContentPageButton,
    private val kind: Int,
) {
    @Composable
    fun render(scope: RowScope) {
        // Kind 0 takes the themed button content colour for filled buttons; other kinds use the
        // accent colour, matching ActionBar's outlined variant.
        when (kind) {
            0 -> TextComposables.Text(
                text = action.button.label,
                color = ThemeAccess.colors().buttonContent(),
                textStyle = MyTheme.typography.buttonText,
            )
            else -> TextComposables.Text(
                text = action.button.label,
                color = MyTheme.colors.accent,
                textStyle = MyTheme.typography.buttonText,
            )
        }
    }
}
