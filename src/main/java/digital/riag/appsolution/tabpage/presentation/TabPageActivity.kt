/*
 * Hosts a TabPageFragment for the code name passed in the CODENAME extra, under a toolbar whose up
 * button finishes the activity. On recreation, the fragment the FragmentManager already holds
 * under its tag is reused instead of a new one being built. As a FragmentNavigator, the activity
 * swaps further routes into the same container. It also attaches a menu that shows a badge for its
 * own route.
 */
package digital.riag.appsolution.tabpage.presentation

import android.os.Bundle
import androidx.fragment.app.commit
import base.BaseActivity
import app.routing.FragmentNavigator
import app.mainactivity.callbacks.NavigationFragmentCallbacks
import at.penny.app.R
import app.deeplink.ButtonComposables
import tabpage.TabPageBinding as ActivityTabPageBinding
import javax.inject.Inject
import navigation.BadgeProvider
import tabpage.TabPageFragment
import contentpage.cache.init.AppLocator
import contentpage.cache.init.ContentCacheInitializer
import navigation.routeFor
import util.swapFragment

class TabPageActivity : BaseActivity(), FragmentNavigator {

    /**
     * Inflated on first access, which is the setContentView call in onCreate.
     */
    private val binding by lazy { ActivityTabPageBinding.inflate(layoutInflater) }
    @Inject lateinit var badgeProvider: BadgeProvider

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Fills the injected fields of this activity and of its base class.
        (ContentCacheInitializer.get(this) as AppLocator).inject(this)
        setContentView(binding.root)

        setSupportActionBar(binding.toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        binding.toolbar.setNavigationOnClickListener { finish() }

        // A missing CODENAME stops the start with IllegalArgumentException, because both the
        // fragment and the badge route need it.
        val code = intent.getStringExtra("CODENAME")
            ?: throw IllegalArgumentException("cannot start TabPageActivity without CODENAME extra")

        val fragment = supportFragmentManager.findFragmentByTag("TabPageFragment") as TabPageFragment?
            ?: TabPageFragment.newInstance(code)
        // allowStateLoss = false means that committing after the state has been saved throws,
        // instead of silently losing the change.
        supportFragmentManager.commit(allowStateLoss = false) {
            replace(R.id.fragmentContainer, fragment, "TabPageFragment")
        }
        // false registers the callbacks non-recursively, so only fragments held directly by this
        // manager reach them.
        supportFragmentManager.registerFragmentLifecycleCallbacks(
            NavigationFragmentCallbacks(
                binding.toolbar, 1
            ), false
        )
        // The cart badge is tracked under the route made from "tabpage" and the code name.
        with(ButtonComposables) { attachMenuProvider(badgeProvider, routeFor("tabpage", code)) }
    }

    override fun replaceFragment(fragmentRoute: String?, backstackTag: String?) {
        swapFragment(
            fragmentRoute,
            backstackTag,
            R.id.fragmentContainer
        )
    }
}
