/*
 * Sets up the search screen around a navigation host: a toolbar with an empty title and an up
 * button tied to back handling, then the search graph inflated and installed.
 */
package digital.riag.appsolution.articlesearch.presentation

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.navigation.findNavController
import at.penny.app.R
import searchbinding.ActivityBinding
import util.ViewBindings

class ArticleSearchActivity : AppCompatActivity() {

    private val viewModel by lazy { ActivityBinding.inflate(layoutInflater) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(viewModel.root)
        setSupportActionBar(viewModel.toolbarContainer.toolbar)
        title = ""
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        viewModel.toolbarContainer.toolbar.setNavigationOnClickListener { onBackPressed() }

        val articleSearchNavHost = findNavController(R.id.article_search_nav_host)
        val extras = intent.extras
        val graph = articleSearchNavHost.navInflater.inflate(R.xml.nav_graph_article_search)
        // The intent extras become the start destination's arguments, which is how a TERM extra
        // reaches ArticleSearchFragment.
        articleSearchNavHost.setGraph(graph, extras)

        ViewBindings.trackScreen("search", "search")
    }
}
