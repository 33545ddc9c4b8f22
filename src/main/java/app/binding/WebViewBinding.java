package app.binding;

import android.webkit.WebView;
import android.widget.ProgressBar;

import digital.riag.appsolution.common.view.StatusView;

/**
 * Holds web content views; constructor parameter order differs from field order.
 */
public final class WebViewBinding {
    public final ProgressBar pbPelneRioWeb;
    public final StatusView statusView;
    public final WebView webPelneRio;

    /**
     * Arguments are web view, progress bar, then status view; swapping same-typed arguments is not
     * caught by the compiler.
     */
    public WebViewBinding(WebView webView, ProgressBar progressBar, StatusView statusView) {
        this.pbPelneRioWeb = progressBar;
        this.statusView = statusView;
        this.webPelneRio = webView;
    }
}
