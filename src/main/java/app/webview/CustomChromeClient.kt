/*
 * Handles the WebView's browser-chrome events for WebViewFragment: new-window requests,
 * geolocation prompts, fullscreen custom views and file uploads. Links that ask for a new window
 * go first to the view model's external-link handler. If it declines, they open in a Custom Tab
 * themed from app colors. Linked images are resolved asynchronously through UrlMessageHandler,
 * which calls back into openUrl. Fullscreen state lives in customView and customViewCallback,
 * which onShowCustomView sets and onHideCustomView clears. When location permission is missing,
 * the geolocation request is parked on the fragment for its permission launcher to finish.
 */
package app.webview

import android.Manifest
import android.app.Activity
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.view.View
import android.view.ViewGroup
import android.webkit.GeolocationPermissions
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.widget.FrameLayout
import androidx.browser.customtabs.CustomTabColorSchemeParams
import androidx.browser.customtabs.CustomTabsIntent
import androidx.core.content.ContextCompat
import androidx.core.net.toUri
import androidx.core.view.WindowCompat
import at.penny.app.R
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.WindowInsetsControllerCompat
import extensions.getColorCompat
import extensions.resolveThemeColor as getThemeColor
import util.launchFilePicker

class CustomChromeClient(
    private val fragment: WebViewFragment,
    private val geolocationEnabled: Boolean,
) : WebChromeClient() {
    /**
     * A non-null value means a fullscreen view is currently attached to the decor view.
     */
    private var customView: View? = null
    private var customViewCallback: CustomViewCallback? = null

    /**
     * A Custom Tab is built only when openExternalLink returns false. Everything runs inside
     * fragment.safe.
     */
    fun openUrl(url: String) = fragment.safe {
        val context = fragment.requireContext()
        if (!viewModel.openExternalLink(context, url.toUri())) {
            val colorPrimary = context.getThemeColor(R.attr.colorPrimary)
            val whiteColor = context.getColorCompat(R.color.white)
            val outlineColor = context.getColorCompat(R.color.outline)

            // The toolbar uses the theme's primary color, and the navigation bar is white with an
            // outline-colored divider.
            val colorScheme = CustomTabColorSchemeParams.Builder()
                .setToolbarColor(colorPrimary)
                .setNavigationBarColor(whiteColor)
                .setNavigationBarDividerColor(outlineColor)
                .build()

            val customTabs = CustomTabsIntent.Builder().apply {
                setDefaultColorSchemeParams(colorScheme)
                setShowTitle(true)
            }.build()

            customTabs.launchUrl(context, url.toUri())
        }
    }

    override fun onCreateWindow(
        view: WebView,
        isDialog: Boolean,
        isUserAGesture: Boolean,
        resultMsg: Message,
    ): Boolean {
        val hitTestResult = view.hitTestResult
        val data = hitTestResult.extra

        // With no URL from the hit test, a fresh WebView using WebViewClientHolder is handed back
        // through the transport, and sendToTarget completes the handshake so the new window loads
        // there.
        if (data.isNullOrEmpty()) {
            val webview = WebView(fragment.requireContext())
            webview.webViewClient = WebViewClientHolder(this)
            val transport = resultMsg.obj as WebView.WebViewTransport
            transport.webView = webview
            resultMsg.sendToTarget()
        } else if (hitTestResult.type == WebView.HitTestResult.SRC_IMAGE_ANCHOR_TYPE) {
            // For linked images the extra holds the image source, so ask for the link target instead.
            val handler = Handler(Looper.getMainLooper(), UrlMessageHandler(this))
            val message = Message.obtain()
            message.target = handler
            // requestFocusNodeHref fills the message's data with a "url" key and delivers it on
            // the main looper to UrlMessageHandler, which calls openUrl.
            view.requestFocusNodeHref(message)
        } else {
            openUrl(data)
        }
        // Returning true in every branch tells WebView that the window request was handled.
        return true
    }

    override fun onGeolocationPermissionsShowPrompt(
        origin: String,
        callback: GeolocationPermissions.Callback,
    ) {
        if (geolocationEnabled) {
            val hasPermission = ContextCompat.checkSelfPermission(
                fragment.requireContext(),
                Manifest.permission.ACCESS_FINE_LOCATION
            )

            if (hasPermission == PackageManager.PERMISSION_GRANTED) {
                // The third argument, retain, is true here and on denial, so WebView remembers the
                // decision for this origin.
                callback.invoke(origin, true, true)
            } else {
                // The fragment keeps the origin and callback so the permission result can answer
                // the pending prompt later.
                fragment.pendingUrl = origin
                fragment.geolocationCallback = callback
                fragment.permissionLauncher.launch(Manifest.permission.ACCESS_FINE_LOCATION)
            }
        } else {
            callback.invoke(origin, false, true)
        }
    }

    override fun onHideCustomView() {
        val window = fragment.activity?.window
        val decorView = window?.decorView as FrameLayout
        decorView.removeView(customView)
        customView = null
        customViewCallback?.onCustomViewHidden()
        customViewCallback = null

        // These steps undo onShowCustomView: the decor fits system windows again and the system
        // bars reappear.
        WindowCompat.setDecorFitsSystemWindows(window!!, true)
        WindowCompat.getInsetsController(window, window.decorView).show(WindowInsetsCompat.Type.systemBars())
    }

    override fun onShowCustomView(
        paramView: View,
        paramCustomViewCallback: CustomViewCallback
    ) {
        val window = fragment.activity?.window ?: return
        // A second show request while one is active only hides the current view, and the new view
        // is not attached.
        if (customView != null) {
            onHideCustomView()
            return
        }
        customView = paramView
        customViewCallback = paramCustomViewCallback
        (window.decorView as FrameLayout).addView(
            customView, ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )
        )

        // The layout goes edge to edge with system bars hidden, and a swipe reveals them
        // temporarily.
        WindowCompat.setDecorFitsSystemWindows(window, false)
        val controllerCompat = WindowCompat.getInsetsController(window, window.decorView)
        controllerCompat.hide(WindowInsetsCompat.Type.systemBars())
        controllerCompat.systemBarsBehavior = WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE
    }

    override fun onShowFileChooser(
        webView: WebView,
        filePathCallback: ValueCallback<Array<Uri>>,
        fileChooserParams: FileChooserParams,
    ): Boolean {
        val activity = fragment.requireActivity()
        // The picker result arrives asynchronously, and returning true commits to answering
        // filePathCallback. Result codes other than OK or FIRST_USER send null so the page's file
        // input resets.
        activity.launchFilePicker { ActivityResult ->
            if (ActivityResult.resultCode == Activity.RESULT_OK ||
                ActivityResult.resultCode == Activity.RESULT_FIRST_USER
            ) {
                val resultUris: Array<Uri>? = FileChooserParams.parseResult(
                    ActivityResult.resultCode,
                    ActivityResult.data
                )
                filePathCallback.onReceiveValue(resultUris)
            } else {
                filePathCallback.onReceiveValue(null)
            }
        }
        return true
    }

    companion object {
        const val DEFAULT_FLAG = 0
    }
}
