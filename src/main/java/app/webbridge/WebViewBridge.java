package app.webbridge;

import android.webkit.JavascriptInterface;

import app.webview.WebViewFragmentLambda;

import kotlin.jvm.functions.Function0;

public final class WebViewBridge {
    public final Function0 callback;

    public WebViewBridge(WebViewFragmentLambda webViewFragmentLambda) {
        this.callback = webViewFragmentLambda;
    }

    /**
     * WebView calls these on its own background thread, not the UI thread. Both methods run the
     * same callback.
     */
    @JavascriptInterface
    public final void communicationSettingsUpdateSuccessful() {
        this.callback.invoke();
    }

    @JavascriptInterface
    public final void customerUpdateSuccessful() {
        this.callback.invoke();
    }
}
