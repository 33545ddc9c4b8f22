/*
 * Shows the favourites screen: a toolbar titled from FavouritesPage_Name with an up button tied to
 * back handling, and an ArticleFilterFragment in the container.
 */
package digital.riag.appsolution.articlepage.presentation.myproducts

import android.os.Bundle
import androidx.fragment.app.commit
import article.FragmentOpener
import at.penny.app.R
import base.BaseActivity
import pagebinding.ActivityBinding
import ui.search.ArticleFilterFragment

class MyProductsActivity : BaseActivity(), FragmentOpener {

    private val viewModel by lazy { ActivityBinding.inflate(layoutInflater) }

    override fun openFragment(targetFragmentTag: String?, targetFragmentName: String?) {
        // This screen does not open other fragments
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(viewModel.root)
        setSupportActionBar(viewModel.toolbarContainer.toolbar)
        title = getString(R.string.FavouritesPage_Name)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        viewModel.toolbarContainer.toolbar.setNavigationOnClickListener { onBackPressed() }

        // On recreation the FragmentManager restores the tagged fragment itself; replacing
        // unconditionally would throw that restored instance away for a new one.
        if (supportFragmentManager.findFragmentByTag("MyProductsFragment") == null) {
            supportFragmentManager.commit {
                replace(R.id.container, ArticleFilterFragment(), "MyProductsFragment")
            }
        }
    }
}
