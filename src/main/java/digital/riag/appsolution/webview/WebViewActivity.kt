/*
 * Shows a WebViewFragment for the URL extra, uses the optional TITLE extra as the action bar
 * title, and records a screen view. A view model built through the injected factory decides
 * whether the URL is secure. If it is, the window is flagged secure before the fragment is shown.
 */
package digital.riag.appsolution.webview

import android.os.Bundle
import android.view.WindowManager
import androidx.activity.viewModels
import androidx.lifecycle.ViewModelProvider
import base.BaseActivity
import app.webview.SsoWebViewModel
import app.webview.WebViewFragment
import util.ViewBindings.trackScreen as trackScreenView
import extensions.findActivity
import javax.inject.Inject
import app.di.WebViewComponent
import app.di.WebViewComponentHolder

class WebViewActivity : BaseActivity() {

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory
    /**
     * Created lazily on first access in protectScreen, after inject has set the factory. Reading
     * it earlier would fail on the uninitialized lateinit.
     */
    private val viewModel by viewModels<SsoWebViewModel> { viewModelFactory }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Fills the injected fields of this activity and of its base class.
        (WebViewComponentHolder.get(this) as WebViewComponent).inject(this)

        val title = intent.getStringExtra("TITLE")
        supportActionBar?.title = title
        supportActionBar?.run {
            setDisplayHomeAsUpEnabled(true)
            this.title = title
        }

        // A missing URL throws IllegalArgumentException at startup.
        val url = intent.getStringExtra("URL")
            ?: throw IllegalArgumentException("Extra URL is required")

        protectScreen(url)

        val fragment = supportFragmentManager.findFragmentByTag("WebViewFragment") as WebViewFragment?
            ?: WebViewFragment.newInstance(url, title)

        showFragment(fragment, "WebViewFragment")
        // The screen name is "webview", plus a colon and the title when one exists; for example,
        // the title Help gives webview:Help.
        trackScreenView("webview" + (title?.let { ":$it" } ?: ""), "webview")
    }

    // FLAG_SECURE keeps the page out of screenshots and the recents preview.
    private fun protectScreen(url: String) {
        if (viewModel.isSecureUrl(url)) {
            findActivity()?.window?.setFlags(
                WindowManager.LayoutParams.FLAG_SECURE,
                WindowManager.LayoutParams.FLAG_SECURE
            )
        }
    }
}
