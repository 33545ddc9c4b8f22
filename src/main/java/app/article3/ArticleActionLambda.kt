/*
 * Opens ArticleDetailTarget through context.openTarget when invoked, handing it an
 * ArticleIntentLambda built for the captured article. The variant picks a branch in both methods,
 * but every branch makes the same openTarget call.
 */
package app.article3

import android.content.Context
import activities.ArticleDetailTarget
import app.article4.Article
import app.articles.ui.openTarget

class ArticleActionLambda(
    private val context: Context,
    private val article: Article,
    private val variant: Int,
) : () -> Unit {
    private fun launch() {
        val callback = ArticleIntentLambda(article, 0)
        when (variant) {
            0 -> context.openTarget(ArticleDetailTarget.INSTANCE, callback)
            1 -> context.openTarget(ArticleDetailTarget.INSTANCE, callback)
            else -> context.openTarget(ArticleDetailTarget.INSTANCE, callback)
        }
    }

    override fun invoke() {
        when (variant) {
            0 -> launch()
            1 -> launch()
            else -> launch()
        }
    }
}
