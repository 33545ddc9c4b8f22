/*
 * Exposes two @JavascriptInterface methods to WebView JavaScript; both run the one callback given
 * at construction, so the callback cannot tell which fired.
 */
package app.webbridge;

import android.webkit.JavascriptInterface;

import kotlin.jvm.functions.Function0;

public final class WebViewBridge {
    public final Function0 callback;

    public WebViewBridge(Function0 onUpdate) {
        this.callback = onUpdate;
    }

    @JavascriptInterface
    public final void communicationSettingsUpdateSuccessful() {
        this.callback.invoke();
    }

    @JavascriptInterface
    public final void customerUpdateSuccessful() {
        this.callback.invoke();
    }
}
