/*
 * Calls one of four article list composables again with the arguments captured at construction, as
 * a function taking a composer and flags. Variant 0 shows ArticleListEmpty, 1 ArticleListBody, 2
 * ArticleListOverlay, and any other ArticleListFooter. Both invoke and render select by the same
 * variant, and the incoming flags argument is not used.
 */
package app.article3

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier
import app.articlelist.ui.ArticleListBody
import app.articlelist.ui.ArticleListEmpty
import app.articlelist.ui.ArticleListFooter
import app.articlelist.ui.ArticleListOverlay

class RecomposeUpdateLambda(
    private val modifier: Modifier,
    private val state: ArticleListState,
    private val config: ArticleListConfig,
    private val compact: Boolean,
    private val changedFlags: Int,
    private val extraFlags: Int,
    private val variant: Int,
) : Function2<Composer?, Int, Unit> {
    private fun render(
        composer: Composer?,
        changed: Int,
    ) {
        // Setting the lowest bit of the captured flags before updateChangedFlags forces the callee
        // to recompose rather than skip; extraFlags is passed on unchanged.
        val changedWithForceRecompose = updateChangedFlags(changedFlags or 1)
        when (variant) {
            0 -> ArticleListEmpty(modifier, state, config, compact, composer, changedWithForceRecompose, extraFlags)
            1 -> ArticleListBody(modifier, state, config, compact, composer, changedWithForceRecompose, extraFlags)
            2 -> ArticleListOverlay(modifier, state, config, compact, composer, changedWithForceRecompose, extraFlags)
            else -> ArticleListFooter(modifier, state, config, compact, composer, changedWithForceRecompose, extraFlags)
        }
    }

    override fun invoke(
        p1: Composer?,
        p2: Int,
    ) {
        when (variant) {
            0 -> render(p1, p2)
            else -> when (variant) {
                1 -> render(p1, p2)
                else -> when (variant) {
                    2 -> render(p1, p2)
                    else -> render(p1, p2)
                }
            }
        }
    }
}
