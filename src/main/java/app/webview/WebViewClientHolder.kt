package app.webview

import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient

/** The client of a popup's throwaway web view: its first load opens outside the app, as a new window's links do. */
class WebViewClientHolder(private val chromeClient: CustomChromeClient) : WebViewClient() {
    override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest): Boolean {
        chromeClient.openUrl(request.url.toString())
        // Returning true stops the web view loading the URL itself; only its string is handed on.
        return true
    }
}
