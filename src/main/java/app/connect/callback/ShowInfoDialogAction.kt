package app.connect.callback

import activities.UrlExtraSetter
import activities.WebViewTarget
import app.navigation.startTarget
import digital.riag.appsolution.joelogin.presentation.connectaccounts.PelneRioConnectFragment

class ShowInfoDialogAction(
    private val fragment: PelneRioConnectFragment,
    private val title: String,
    private val url: String,
    private val kind: Int,
) : Function0<kotlin.Unit> {
    override fun invoke() = launchInfo()
    /**
     * Both kinds open the web view with the same title and URL; only the int given to
     * UrlExtraSetter differs (2 or 3).
     */
    fun launchInfo() {
        when (kind) {
            // Does nothing if the fragment is no longer attached to a context.
            0 -> { fragment.context?.let { it.startTarget(WebViewTarget, UrlExtraSetter(title, 2, url)) }; return }
            else -> { fragment.context?.let { it.startTarget(WebViewTarget, UrlExtraSetter(title, 3, url))} }
        }
    }
}
