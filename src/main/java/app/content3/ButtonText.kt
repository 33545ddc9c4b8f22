/*
 * Draws a content page button's text in the button style, coloured to suit the filled or outlined
 * button that ActionBar chooses with the same kind.
 */
package app.content3

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import datastore.flow.TextComposables
import androidx.compose.material.MaterialTheme
import app.content.ContentPageButton
import app.theme.MyTheme

class ButtonText(
    private val action: ContentPageButton,
    private val kind: Int,
) {
    @Composable
    fun render(scope: RowScope) {
        // Kind 0 uses onPrimary so the text reads on a filled button's primary background; any
        // other kind uses the theme accent.
        when (kind) {
            0 -> TextComposables.Text(
                text = action.button.text,
                color = MaterialTheme.colors.onPrimary,
                textStyle = MyTheme.typography.material.button,
            )
            else -> TextComposables.Text(
                text = action.button.text,
                color = MyTheme.colors.accent,
                textStyle = MyTheme.typography.material.button,
            )
        }
    }
}
