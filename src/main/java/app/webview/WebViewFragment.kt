/*
 * Hosts one web page in a WebView whose setup depends on which configured URL list the page's
 * "URL" argument matches. onAttach supplies the view model factory, and onViewCreated sorts the
 * URL into main home screen, VIP district or home domain. It then sets orientation, geolocation,
 * JavaScript bridges and a network-driven session refresh before loading or restoring the page.
 * The geolocation permission flow shares pendingUrl and geolocationCallback with the chrome
 * client, and permissionLauncher answers and clears both.
 */
package app.webview

import android.content.Context
import android.content.pm.ActivityInfo
import android.os.Build
import android.os.Bundle
import android.os.Vibrator
import android.os.VibratorManager
import android.view.View
import android.webkit.CookieManager
import android.webkit.GeolocationPermissions
import android.webkit.WebSettings
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import arguments.stringArgument as readStringArgument
import app.content3.ChallengeCallback
import app.di.WebViewComponent
import app.di.WebViewComponentHolder
import app.logs.AppLogger
import app.scroll.ScrollUpCheck
import app.webbridge.WebViewBridge as ConsentBridge
import app.webbridge.WebAppBridge
import at.penny.app.R
import com.lansano.otpublishers.headless.Public.OTPublishersHeadlessSDK
import digital.riag.appsolution.webview.databinding.FragmentWebviewBinding
import kotlinx.coroutines.launch

class WebViewFragment : Fragment(R.layout.fragment_webview), ScrollUpCheck {

    lateinit var viewModelFactory: ViewModelProvider.Factory
    val viewModel: SsoWebViewModel by viewModels { viewModelFactory }
    /**
     * Binds the current view again on each access and is null whenever the fragment has no view,
     * so every use goes through safe calls.
     */
    val binding: FragmentWebviewBinding? get() = view?.let(FragmentWebviewBinding::bind)
    private val oneTrustSdk: OTPublishersHeadlessSDK by lazy { OTPublishersHeadlessSDK(requireContext()) }
    /**
     * On API 31 and later the default vibrator comes from VibratorManager; older versions use the
     * deprecated VIBRATOR_SERVICE.
     */
    val vibrator: Vibrator by lazy {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            (requireActivity().getSystemService(Context.VIBRATOR_MANAGER_SERVICE) as VibratorManager).defaultVibrator
        } else {
            @Suppress("DEPRECATION")
            requireActivity().getSystemService(Context.VIBRATOR_SERVICE) as Vibrator
        }
    }
    /**
     * An empty string means no URL is waiting for a permission result.
     */
    var pendingUrl = ""
    var geolocationCallback: GeolocationPermissions.Callback? = null

    /**
     * A direction of -1 asks whether the page can still scroll upward. With no view this answers
     * false.
     */
    override fun canScrollUp(): Boolean =
        binding?.webView?.canScrollVertically(-1) ?: false

    /**
     * Runs the OneTrust consent script in the current page; this does nothing when there is no
     * view.
     */
    fun injectOtConsentScript() {
        val js = oneTrustSdk.getOTConsentJSForWebView()
        binding?.webView?.evaluateJavascript("javascript:$js", null)
    }

    /**
     * Created as a field initializer because registerForActivityResult must be called before the
     * fragment reaches the CREATED state.
     */
    val permissionLauncher =
        registerForActivityResult(ActivityResultContracts.RequestPermission()) { granted ->
            // The chrome client keeps the asking page's origin in pendingUrl.
            val origin = pendingUrl
            when (granted) {
                true -> {
                    // On a grant, the waiting URL is loaded once and cleared. The callback is then
                    // told to allow without remembering, and it is dropped so it cannot be
                    // answered twice.
                    if (pendingUrl.isNotBlank()) {
                        binding?.webView?.loadUrl(pendingUrl)
                        pendingUrl = ""
                    }
                    geolocationCallback?.invoke(origin, true, false)
                    geolocationCallback = null
                }

                false -> {
                    // On a denial the waiting URL is discarded and the origin is refused, again
                    // without remembering.
                    pendingUrl = ""
                    geolocationCallback?.invoke(origin, false, false)
                    geolocationCallback = null
                }
            }
        }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The factory must be set here, before anything reads viewModel, because the viewModels
        // delegate only calls the factory lambda on first access.
        viewModelFactory = (WebViewComponentHolder.get(context) as WebViewComponent)
            .viewModelFactoryProvider.get() as ViewModelProvider.Factory
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Stops any load still in flight before the WebView is destroyed.
        binding?.webView?.stopLoading()
        binding?.webView?.destroy()
    }

    override fun onPause() {
        super.onPause()
        // Stops any vibration the page started once the fragment is no longer in the foreground.
        vibrator.cancel()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // The WebView writes its history into the same Bundle that onViewCreated and
        // onViewStateRestored read back.
        binding?.webView?.saveState(outState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        AppLogger.logger.debug("WebViewFragment Cookie:${CookieManager.getInstance().getCookie(readStringArgument("URL"))}")
        // The page counts as the main home screen if it matches brameUrls, or if it matches
        // homeDomains and its path equals homeRedirectPath exactly.
        val homeChecker = viewModel.useCase
        // Main domains always count; home domains only on the configured path
        val isMainHomeScreen =
            homeChecker.isAllowed(readStringArgument("URL"), homeChecker.config.webview.brameUrls) ||
                (homeChecker.isAllowed(readStringArgument("URL"), homeChecker.config.webview.homeDomains) &&
                    safe { homeChecker.toUri(readStringArgument("URL")) }?.path == homeChecker.config.webview.homeRedirectPath)
        val geoChecker = viewModel.useCase
        // VIP district pages are the only ones granted WebView geolocation and a geolocation-aware
        // chrome client.
        val isVipDistrict =
            geoChecker.isAllowed(readStringArgument("URL"), geoChecker.config.webview.vipdistrictUrls)
        // The default user agent is captured before any client is installed and is handed to the
        // web view client.
        val userAgent = binding?.webView?.settings?.userAgentString
        binding?.webView?.apply {
            settings.apply {

                javaScriptEnabled = true
                javaScriptCanOpenWindowsAutomatically = true
                domStorageEnabled = true
                setGeolocationEnabled(isVipDistrict)
                allowFileAccess = true
                allowContentAccess = true
                setSupportMultipleWindows(true)
            }
            webChromeClient = CustomChromeClient(this@WebViewFragment, isVipDistrict)
            webViewClient = FragmentWebViewClient(this@WebViewFragment, userAgent)

            // The main home screen is locked to portrait, drawn on a hardware layer at high render
            // priority, and given the full WebAppBridge. Every other page lets the system pick the
            // orientation.
            if (isMainHomeScreen) {
                activity?.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
                setLayerType(View.LAYER_TYPE_HARDWARE, null)
                settings.setRenderPriority(WebSettings.RenderPriority.HIGH)

                addJavascriptInterface(
                    WebAppBridge(
                        activity = requireActivity(),
                        getUser = d.g0_2(viewModel, 6),
                        getEmailInfo = d.g0_2(viewModel, 7),
                        onClose = { activity?.finish() },
                        onVibrate = ChallengeCallback(this@WebViewFragment, 10)
                    ),
                    "AppSolution"
                )

            } else {
                activity?.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED
            }
            // This bridge uses the same "AppSolution" name as WebAppBridge, so it is only added
            // where WebAppBridge is not.
            val consentChecker = viewModel.useCase
            if (!isMainHomeScreen && consentChecker.isAllowed(readStringArgument("URL"), consentChecker.config.webview.homeDomains)) {
                addJavascriptInterface(
                    ConsentBridge(
                        {
                            val consentViewModel = viewModel
                            consentViewModel.viewModelScope.launch {
                                consentViewModel.useCase.customerRepo.loadCustomer(true)
                            }
                        }
                    ),
                    "AppSolution"
                )
            }
            if (isMainHomeScreen || isVipDistrict) {
                viewLifecycleOwner.lifecycleScope.launch {
                    viewModel.networkState.collect { isOnline ->
                        if (isOnline && (
                                url == null ||
                                    url?.startsWith("file://") == true ||
                                    progress == 0
                                )
                        ) {
                            viewModel.sessionRefresh(requireActivity())
                        }
                    }
                }
            }

            setDownloadListener(FragmentDownloadListener(this@WebViewFragment))
            injectOtConsentScript()
            // A fresh start loads the auth-wrapped URL with the view model's extra headers; a
            // recreated fragment restores its saved history instead of reloading.
            if (savedInstanceState == null) {
                loadUrl(
                    viewModel.buildAuthUrl(readStringArgument("URL")),
                    viewModel.extraHeaders
                )
            } else {
                restoreState(savedInstanceState)
            }
        }
    }

    override fun onViewStateRestored(savedInstanceState: Bundle?) {
        super.onViewStateRestored(savedInstanceState)
        if (savedInstanceState != null) {
            // The saved state is applied to the WebView a second time here, after onViewCreated
            // has already restored it.
            binding?.webView?.restoreState(savedInstanceState)
        }
    }

    companion object {
        /** The screen of [url], titled [title]. */
        fun newInstance(url: String, title: String?) = WebViewFragment().apply {
            arguments = bundleOf("URL" to url, "TITLE" to title)
        }
    }
}

/** Runs [block] on this, answering null where it fails (a fragment whose view or activity is gone). */
fun <T, R> T.safe(block: T.() -> R): R? = try {
    block()
} catch (e: Exception) {
    // The failure is logged and swallowed, so callers get only null and must treat it as "no
    // value".
    AppLogger.logError(e)
    null
}
