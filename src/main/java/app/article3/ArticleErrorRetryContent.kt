/*
 * Supplies row content that shows the article page's loading-error retry label as text in the
 * theme's button typography.
 */
package app.article3

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import app.theme.MyTheme
import app.typography.StringResourceHelper
import at.penny.app.R
import datastore.flow.TextComposables

object ArticleErrorRetryContent {
    /**
     * Stored as a RowScope composable lambda, so it can be passed as content wherever a row slot
     * is expected.
     */
    val instance: @Composable RowScope.() -> Unit = {
        TextComposables.Text(
            text = StringResourceHelper.resolve(R.string.ArticlePage_LoadingErrorRetryButtonLabel),
            style = MyTheme.typography.material.button
        )
    }
}
