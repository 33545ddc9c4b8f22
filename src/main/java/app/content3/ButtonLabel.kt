/*
 * Draws the login button title from string resources as a centred, single-line label in the
 * theme's button text style, for use inside a button's row content.
 */
package app.content3

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.style.TextAlign
import at.penny.app.R
import datastore.flow.TextComposables
import app.typography.StringResourceHelper
import app.theme.MyTheme

object ButtonLabel {
    @Composable
    fun render(scope: RowScope) {
        TextComposables.Text(
            text = StringResourceHelper.stringResource(id = R.string.more_loginButtonTitle),
            textAlign = TextAlign.Center,
            maxLines = 1,
            textStyle = MyTheme.typography.material.button,
        )
    }
}
