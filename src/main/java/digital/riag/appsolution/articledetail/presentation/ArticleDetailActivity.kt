package digital.riag.appsolution.articledetail.presentation

import android.os.Bundle
import androidx.core.os.bundleOf
import app.article5.ArticleDetailFragment
import base.BaseActivity

/**
 * The article detail screen ([activities.ArticleDetailTarget]): shows [ArticleDetailFragment] for the
 * article the intent carries under "ARTICLE".
 */
class ArticleDetailActivity : BaseActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // After recreation the fragment is restored, so adding it again would duplicate it.
        if (savedInstanceState == null) {
            // If the extra is missing, null is passed under ARG_ARTICLE.
            showFragment(ArticleDetailFragment().apply { arguments = bundleOf("ARG_ARTICLE" to intent.getParcelableExtra("ARTICLE")) }, "ARTICLE_DETAIL")
        }
    }
}
