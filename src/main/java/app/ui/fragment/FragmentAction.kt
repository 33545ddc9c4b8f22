package app.ui.fragment

import activities.ArticleDetailTarget
import androidx.fragment.app.Fragment
import app.article3.ArticleIntentLambda
import app.article4.Article
import app.articles.ui.openTarget

/** An action of the [fragment]'s screen by [kind]: 23, an article's tap, opens the article's detail. */
class FragmentAction(private val fragment: Fragment, private val kind: Int) : (Article) -> Unit {
    /**
     * requireContext throws IllegalStateException if the fragment is not attached when the article
     * is tapped.
     */
    override fun invoke(article: Article) {
        fragment.requireContext().openTarget(ArticleDetailTarget.INSTANCE, ArticleIntentLambda(article, 0))
    }
}
