/*
 * Suspends while collecting account changes from the view model, passing each to
 * UpdateWebViewProfileCollector for this web view.
 */
package app.webview

import android.webkit.WebView
import util.observeChanges

class WebViewUpdateJob(
    private val fragment: WebViewFragment,
    private val webView: WebView
) {
    suspend operator fun invoke() {
        observeChanges(fragment.viewModel.accountFlow)
            .collect(UpdateWebViewProfileCollector(webView = webView, fragment = fragment))
    }
}
