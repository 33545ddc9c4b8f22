package digital.riag.appsolution.webview.databinding

import android.view.View
import android.webkit.WebView
import android.widget.ProgressBar
import at.penny.app.R
import digital.riag.appsolution.common.view.StatusView

/** The views of `fragment_webview`. */
class FragmentWebviewBinding(
    val root: View,
    val webView: WebView,
    val webViewProgressBar: ProgressBar,
    val statusView: StatusView,
) {
    companion object {
        /**
         * Each of the three ids must exist in the layout. A missing view fails the non-null
         * constructor parameter here.
         */
        fun bind(view: View) = FragmentWebviewBinding(
            view,
            view.findViewById(R.id.webView),
            view.findViewById(R.id.webViewProgressBar),
            view.findViewById(R.id.statusView),
        )
    }
}
