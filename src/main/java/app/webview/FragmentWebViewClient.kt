/*
 * Controls page loading for WebViewFragment. It answers HTTP auth only for configured home
 * domains, tags the user agent per host, reveals the page when loading completes, shows an error
 * status for main-frame failures, and routes deep links and external links out of the WebView.
 * Page start, page finish and URL overrides each reinject the consent script. Most callbacks run
 * inside fragment.safe and reach binding and viewModel through it.
 */
package app.webview

import android.content.ActivityNotFoundException
import android.graphics.Bitmap
import android.view.View
import android.webkit.HttpAuthHandler
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import app.logs.AppLogger
import arguments.stringArgument
import app.deeplink.buildDeepLinkIntent
import extensions.hide
import extensions.show

internal class FragmentWebViewClient(
    private val fragment: WebViewFragment,
    private val userAgent: String?,
) : WebViewClient() {

    override fun onReceivedHttpAuthRequest(
        view: WebView,
        handler: HttpAuthHandler,
        host: String,
        realm: String,
    ) {
        // Basic-auth credentials go only to hosts in homeDomains. Every other host's challenge is
        // cancelled.
        if (fragment.viewModel.useCase.config.webview.homeDomains.contains(host)) {
            val credentials = fragment.viewModel.useCase.config.webview.basicAuth
            handler.proceed(credentials.username, credentials.password)
        } else {
            handler.cancel()
        }
    }

    override fun onPageFinished(view: WebView, url: String) {
        fragment.safe {
            injectOtConsentScript()

            // The view is revealed only at progress 100. A finish at lower progress leaves it
            // hidden until a later call.
            if (view.progress == 100) {
                binding?.webView?.visibility = View.VISIBLE
                binding?.webViewProgressBar?.let { progress -> progress.hide() }
            }
        }
    }

    override fun onPageStarted(view: WebView, url: String, favicon: Bitmap?) {
        fragment.safe {
            injectOtConsentScript()
            val webSettings = binding?.webView?.settings

            if (webSettings != null) {
                val defaultUserAgent = userAgent
                val sessConfig = viewModel.useCase
                val config = sessConfig.config

                // Append a marker for the hosts that expect one; the separating space is always added.
                val selectedConfig = when {
                    // homeDomains is checked first, so a URL allowed by both lists gets
                    // AppSolution.
                    sessConfig.isAllowed(url, config.webview.homeDomains) -> "AppSolution"
                    sessConfig.isAllowed(url, config.webview.vipdistrictUrls) -> "VipDistrict"
                    else -> ""
                }

                // For example, a default agent "Foo/1.0" on an unlisted host becomes "Foo/1.0 "
                // with a trailing space.
                webSettings.userAgentString = "$defaultUserAgent $selectedConfig"
            }

            // The web view and status view stay hidden until onPageFinished or onReceivedError
            // shows them.
            view.hide()
            binding?.statusView?.hide()
        }
    }

    override fun onReceivedError(
        view: WebView,
        request: WebResourceRequest,
        error: WebResourceError,
    ) {
        fragment.safe {
            AppLogger.log("Webview error: ${request.method} ${request.url} ${error.description} ${error.errorCode} isForMainFrame: ${request.isForMainFrame}")
            // Subresource failures are only logged. A main-frame failure shows the status view
            // with a reload button, and the message depends on viewModel.isReady.
            if (request.isForMainFrame) {
                binding?.statusView?.show()
                binding?.statusView?.setOnButtonClickListener {
                    view.reload()
                }
                if (viewModel.isReady) {
                    binding?.statusView?.showGenericError()
                } else {
                    binding?.statusView?.showOfflineError()
                }
            }
        }
    }

    override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest): Boolean {
        with(fragment) {
            injectOtConsentScript()

            val url = request.url

            // A deep-link intent takes priority over external links. The load is cancelled by
            // returning true even if no activity handles the intent.
            requireContext().buildDeepLinkIntent(url, false)
                ?.let { intent ->
                    try {
                        startActivity(intent)
                    } catch (e: ActivityNotFoundException) {
                        AppLogger.logError(e)
                    }

                    // If the intercepted URL is the fragment's start URL, the activity finishes.
                    if (url.toString() == stringArgument("URL")) {
                        activity?.finish()
                    }
                    return true
                }

            if (viewModel.openExternalLink(requireContext(), url)) {
                if (url.toString() == stringArgument("URL")) {
                    activity?.finish()
                }
                return true
            }
        }

        // When neither route claims the URL, the default behavior lets the WebView load it.
        return super.shouldOverrideUrlLoading(view, request)
    }
}
