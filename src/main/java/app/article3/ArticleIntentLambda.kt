/*
 * When invoked, puts the article's snapshot into the given intent under the ARTICLE extra.
 */
package app.article3

import android.content.Intent
import app.article4.Article

class ArticleIntentLambda(private val article: Article, private val kind: Int) : (Intent) -> Unit {
    override fun invoke(intent: Intent) {
        // Every value of kind, including 0, writes the same snapshot.
        when (kind) {
            0 -> intent.putExtra("ARTICLE", article.toSnapshot())
            else -> intent.putExtra("ARTICLE", article.toSnapshot())
        }
    }
}
