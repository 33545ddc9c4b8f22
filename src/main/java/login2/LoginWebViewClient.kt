package login2

import android.graphics.Bitmap
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebView
import android.webkit.WebViewClient
import app.logs.AppLogger

public class LoginWebViewClient(
    private val onStart: () -> Unit,
    private val onFinish: () -> Unit,
    private val onError: () -> Unit,
    private val onLoginSuccess: (String) -> Unit,
) : WebViewClient() {

    /**
     * Once set, every later page start or finish skips onStart and onFinish, until the host resets
     * it for a new load.
     */
    var hasError = false

    override fun onPageFinished(view: WebView?, url: String?) {
        if (!hasError) {
            onFinish()
        }
    }

    override fun onPageStarted(view: WebView?, url: String?, favIcon: Bitmap?) {
        if (!hasError) {
            onStart()
        }
    }

    override fun onReceivedError(view: WebView?, request: WebResourceRequest?, error: WebResourceError?) {
        // Both error callbacks set the flag before calling onError, so any start or finish
        // callback that follows is suppressed.
        hasError = true
        onError()
    }

    override fun onReceivedHttpError(
        view: WebView?,
        request: WebResourceRequest?,
        errorResponse: WebResourceResponse?,
    ) {
        hasError = true
        onError()
    }

    override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest): Boolean {
        AppLogger.log("shouldOverrideUrlLoading on ${LoginWebViewClient::class.java.canonicalName}")
        val reentryId = request.url?.getQueryParameter("code")
        // Success needs both the "/pelneRioSuccess" path and a "code" parameter. Returning true
        // keeps the WebView from loading that URL.
        if (request.url.path == "/pelneRioSuccess" && reentryId != null) {
            onLoginSuccess(reentryId)
            return true
        }
        return super.shouldOverrideUrlLoading(view, request)
    }
}
