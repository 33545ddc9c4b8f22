package app.connect.callback

import activities.UrlExtraSetter
import activities.WebViewTarget
import app.navigation.startTarget
import digital.riag.appsolution.pelnerio.presentation.connectaccounts.PelneRioConnectFragment

class ShowInfoDialogAction(
    private val fragment: PelneRioConnectFragment,
    private val url: String,
    private val title: String,
    private val kind: Int,
) : Function0<kotlin.Unit> {
    override fun invoke() = launchInfo()
    /**
     * Both kinds open the web view with the same title and URL, each through its own extra
     * setter.
     */
    fun launchInfo() {
        when (kind) {
            // Does nothing if the fragment is no longer attached to a context.
            0 -> { fragment.context?.let { it.startTarget(WebViewTarget.INSTANCE, UrlExtraSetter.pageWithTitleExtra(url, title)) }; return }
            else -> { fragment.context?.let { it.startTarget(WebViewTarget.INSTANCE, UrlExtraSetter.pageWithTitleExtraSecond(url, title))} }
        }
    }
}
