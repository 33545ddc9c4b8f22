/*
 * Renders one of three pieces of article-list UI, picked by an integer kind. Kind 0 gives an
 * article button, kind 1 passes an up-arrow painter and scroll-to-top label to a_2.b, and any
 * other value gives an article footer. The button and footer content come from
 * PositionTrackerHolder.
 */
package app.article3

import androidx.compose.runtime.Composable
import app.theme.AppDimens
import app.typography.StringResourceHelper
import at.penny.app.R
import buttons.ButtonComposables
import state.ModifierCompanion
import widgets.articleFooter
import widgets.iconPainter

class ArticleListContent(private val kind: Int) {

    @Composable
    fun render() {
        when (kind) {
            0 -> {
                // The modifier starts from the shared companion modifier and AppDimens.spacing
                // before it is handed to the button.
                val modifier = androidx.compose.foundation.layout.a_2.n(ModifierCompanion.instance, AppDimens.spacing)
                ButtonComposables.ArticleButton(modifier, PositionTrackerHolder.buttonContent)
            }
            1 -> {
                val painter = iconPainter(R.drawable.ic_arrow_up)
                val label = StringResourceHelper.resolve(R.string.ArticleList_ScrollToTop)
                // The painter and the resolved label string are passed together to a_2.b.
                androidx.compose.foundation.a_2.b(painter, label)
            }
            else -> articleFooter(content = PositionTrackerHolder.footerContent)
        }
    }

    companion object {
        /**
         * A shared instance fixed to kind 1, the up-arrow branch.
         */
        val instance = ArticleListContent(1)
    }
}
