/*
 * Hosts one article page in a single-container activity. It inflates the layout and turns the
 * toolbar into an up button that triggers back handling. It then places an ArticlePageFragment
 * tagged ARTICLE_PAGE into R.id.container, taking the fragment from the FragmentManager when one
 * with that tag already exists, otherwise building it from the SLUG or CODENAME intent extra.
 * openFragment lets fragments swap what that same container shows.
 */
package digital.riag.appsolution.articlepage.presentation.articlepage

import android.os.Bundle
import androidx.fragment.app.commit
import app.article2.ArticlePageFragment
import article.FragmentOpener
import at.penny.app.R
import app.mainactivity.callbacks.NavigationFragmentCallbacks
import base.BaseActivity
import pagebinding.ActivityBinding
import util.showFragment

class ArticlePageActivity : BaseActivity(), FragmentOpener {

    companion object

    /**
     * Inflated on first use, which is the setContentView call in onCreate; the later toolbar
     * lookups read this same binding.
     */
    private val viewModel by lazy { ActivityBinding.inflate(layoutInflater) }

    override fun openFragment(targetFragmentTag: String?, targetFragmentName: String?) {
        this.showFragment(
            targetFragmentTag,
            targetFragmentName,
            R.id.container,
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(viewModel.root)
        setSupportActionBar(viewModel.toolbarContainer.toolbar)
        title = ""
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        viewModel.toolbarContainer.toolbar.setNavigationOnClickListener { onBackPressed() }

        val slug: String? = intent.getStringExtra("SLUG")
        val codeName: String? = intent.getStringExtra("CODENAME")

        // Reuse the fragment the FragmentManager already holds, otherwise build one from the extras
        val articlePageFragment = supportFragmentManager.findFragmentByTag("ARTICLE_PAGE") ?: when {
            // SLUG wins when both extras are present and is handed on under ARG_SLUG, while
            // CODENAME keeps its own key; with no tagged fragment and neither extra, onCreate
            // throws IllegalStateException.
            slug != null -> ArticlePageFragment().apply {
                arguments = Bundle().apply {
                    putString("ARG_SLUG", slug)
                }
            }
            codeName != null -> ArticlePageFragment().apply {
                arguments = Bundle().apply {
                    putString("CODENAME", codeName)
                }
            }
            else -> throw IllegalStateException("ArticlePageActivity - both SLUG and CODENAME are null!")
        }

        supportFragmentManager.commit {
            replace(R.id.container, articlePageFragment, "ARTICLE_PAGE")
        }

        val toolbar = viewModel.toolbarContainer.toolbar
        // recursive is false, so only fragments of this manager, not their child fragments, are
        // reported to these callbacks.
        supportFragmentManager.registerFragmentLifecycleCallbacks(
            NavigationFragmentCallbacks(toolbar, 1), false
        )
    }
}
