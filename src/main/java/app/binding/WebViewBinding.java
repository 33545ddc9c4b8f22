package app.binding;

import android.webkit.WebView;
import android.widget.ProgressBar;

import digital.riag.appsolution.common.view.StatusView;

/**
 * Holds web content views; constructor parameter order differs from field order.
 */
public final class WebViewBinding implements u5.a_2 {
    public final ProgressBar progressBar;
    public final StatusView statusView;
    public final WebView webView;

    /**
     * Arguments are web view, progress bar, then status view; swapping same-typed arguments is not
     * caught by the compiler.
     */
    public WebViewBinding(WebView webView, ProgressBar progressBar, StatusView statusView) {
        this.progressBar = progressBar;
        this.statusView = statusView;
        this.webView = webView;
    }
}
