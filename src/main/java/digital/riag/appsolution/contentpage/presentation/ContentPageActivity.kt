/*
 * Shows one content page, chosen by the CODENAME intent extra, inside a ContentPageFragment.
 * onCreate fills the base-class dependencies from the shared component, sets up a toolbar whose
 * back arrow closes the activity, and attaches a menu with cart and shopping-list badges. onResume
 * reports a screen view each time the activity comes to the front.
 */
package digital.riag.appsolution.contentpage.presentation

import android.os.Bundle
import at.penny.app.R
import app.deeplink.ButtonComposables
import app.content2.ContentPageFragment
import contentpage.ContentPageBinding
import navigation.BadgeProvider
import navigation.routeFor
import base.BaseActivity
import app.privacy.PrivacyStoreFactory
import util.ViewBindings

class ContentPageActivity : BaseActivity() {

    companion object {
        const val initialFlags: Int = 0
    }

    lateinit var badgeProvider: BadgeProvider

    /**
     * Inflated lazily. The first access is setContentView, so the binding exists before the
     * toolbar is used.
     */
    private val binding by lazy { ContentPageBinding.inflate(layoutInflater) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val component =
            PrivacyStoreFactory.get(this)
        val shared = component.config
        // These four fields are not declared here and are inherited from BaseActivity, which
        // expects them set before it uses them.
        cartStateHolder = shared.cartStateHolder()
        cartManager = shared.cartManager()
        reactiveStore = shared.reactiveStore()
        applicationScope = shared.applicationScope()

        badgeProvider = BadgeProvider(shared.cartManager(), shared.shoppingListRepository())

        setContentView(binding.root)
        setSupportActionBar(binding.toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        binding.toolbar.setNavigationOnClickListener { finish() }

        // Starting without the extra throws, so the activity fails in onCreate instead of showing
        // an empty page.
        val codename = intent.getStringExtra("CODENAME")
            ?: throw IllegalArgumentException("cannot start ContentPageActivity without CODENAME extra")

        // After recreation, the fragment restored under this tag is reused so its state survives.
        // Otherwise a new one is built with -1 and the codename.
        val contentPageFragment = supportFragmentManager.findFragmentByTag("ContentPageFragment") as ContentPageFragment?
            ?: ContentPageFragment.newInstance(-1, codename)

        // Replacing with the same tag makes the lookup above find it on the next recreation.
        supportFragmentManager.beginTransaction()
                .replace(R.id.fragmentContainer, contentPageFragment, "ContentPageFragment")
                .commit()

        with(ButtonComposables) { attachMenuProvider(badgeProvider, routeFor("contentpage", codename)) }
    }

    override fun onResume() {
        super.onResume()
        // A codename of "offers", for example, is tracked as screen "content:offers" in category
        // "content".
        intent.getStringExtra("CODENAME")?.let { codename ->
            ViewBindings.trackScreen("content:$codename", "content")
        }
    }
}
