/*
 * Picks one of three pieces of composable content by kind: a plain ic_clear_input image, the same
 * image drawn as an icon tinted with the current color scheme's iconColor, or a search field.
 */
package state

import androidx.compose.foundation.Image
import androidx.compose.runtime.Composable
import article.loadPainter
import article.searchField
import at.penny.app.R
import datastore.flow.IconButtonSupport
import datastore.flow.ThemeKeys

class SearchFieldLambda(private val kind: Int) {
    @Composable
    operator fun invoke() = when (kind) {
        0 -> Image(
            painter = loadPainter(R.drawable.ic_clear_input),
            contentDescription = null
        )

        1 -> IconButtonSupport.icon(
            tint = ThemeKeys.localColorScheme.current.iconColor,
            painter = loadPainter(R.drawable.ic_clear_input),
            contentDescription = null
        )

        else -> searchField("", "Search for a product", InfoMessage.content) { }
    }

    companion object {
        /**
         * The shared instance uses kind 1, the tinted icon.
         */
        val instance = SearchFieldLambda(1)
    }
}
