/*
 * Loads a login page into a WebView with optional basic auth and switches between the WebView, a
 * progress bar and a status view. onViewCreated must fill both lateinit fields before loadPage or
 * viewModel runs, and the WebView client reports back through runner and callback objects bound to
 * this fragment.
 */
package digital.riag.appsolution.pelnerio.presentation.loginwebview

import android.os.Bundle
import android.view.View
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.ViewModelProvider
import at.penny.app.R
import app.stores.di.StoresComponent
import app.stores.di.StoresModule
import login2.LoginWebViewClient as PelneRioWebViewClient
import app.connect.LoginViewModel
import app.pelnerio.PelneRioWebBindingFactory
import app.pelnerio.PelneRioWebCallback
import app.pelnerio.PelneRioWebRunner
import kotlin.checkNotNull as checkNotNullValue
import extensions.viewBinding
import app.mainactivity.callbacks.ServerUrlResolver
import app.session3.BaseUrlProvider

class PelneRioWebFragment : Fragment(R.layout.fragment_joe_login_web) {

    lateinit var baseUrlProvider: BaseUrlProvider

    lateinit var viewModelFactory: ViewModelProvider.Factory

    /**
     * Shared with the activity; the factory lambda reads viewModelFactory, so a first access
     * before onViewCreated throws.
     */
    internal val viewModel by activityViewModels<LoginViewModel> ( factoryProducer = { viewModelFactory } )

    val binding by viewBinding(PelneRioWebBindingFactory::bind)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val component = StoresModule.get(requireContext()) as StoresComponent
        val provider = component.sessionModule.settingsStore
        // Throws IllegalStateException if the session module has no settings store.
        checkNotNullValue(provider)
        baseUrlProvider = provider
        viewModelFactory = component.viewModelFactory.get() as ViewModelProvider.Factory

        binding.webPelneRio.webViewClient = webViewClient
        binding.webPelneRio.settings.javaScriptEnabled = true
        binding.webPelneRio.settings.domStorageEnabled = true

        binding.statusView.showGenericError()
        binding.statusView.setOnButtonClickListener(PelneRioWebCallback(this, 1))

        loadPage()
    }

    fun loadPage() {
        // Clears the error flag from a previous attempt so a retry does not inherit it.
        webViewClient.hasError = false
        showProgress()
        val authStr = (baseUrlProvider as ServerUrlResolver).getWebUrl()
        val headers = if (authStr != null) {
            // A null value from getWebUrl sends no Authorization header.
            mapOf(Pair("Authorization", "Basic $authStr"))
        } else emptyMap()
        // The path is appended without a separator, so the API URL must end in a slash.
        binding.webPelneRio.loadUrl(
            "${(baseUrlProvider as ServerUrlResolver).getApiUrl()}api/v1/pelneRioHtml",
            headers
        )
    }

    fun showProgress() {
        // Guards binding access when the view has been destroyed.
        if (view != null) {
            binding.webPelneRio.isVisible = false
            binding.statusView.isVisible = false
            binding.pbPelneRioWeb.isVisible = true
        }
    }

    /**
     * Initialized at construction and reused across loads; each lambda creates and runs a new
     * PelneRioWebRunner with its own index.
     */
    private val webViewClient: PelneRioWebViewClient = PelneRioWebViewClient(
        { PelneRioWebRunner(this, 0)() },
        { PelneRioWebRunner(this, 1)() },
        { PelneRioWebRunner(this, 2)() },
        PelneRioWebCallback(this, 0)
    )
}
