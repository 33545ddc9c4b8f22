/*
 * Builds a WebViewBinding from an inflated view by finding the progress bar, status view and web
 * view by ID, throwing a NullPointerException that names the resource of the first one missing.
 */
package app.pelnerio

import android.view.View
import android.webkit.WebView
import android.widget.FrameLayout
import android.widget.ProgressBar
import androidx.viewbinding.ViewBindings
import at.penny.app.R
import digital.riag.appsolution.common.view.StatusView
import app.binding.WebViewBinding as FragmentJoeLoginWebBinding

object PelneRioWebBindingFactory {
    fun bind(view: View): FragmentJoeLoginWebBinding {
        val rootView: View = view
        // findChildViewById searches the root's descendants; the checks run in order, so only the
        // first missing view is reported.
        val pbPelneRioWeb: ProgressBar? = ViewBindings.findChildViewById(rootView, R.id.pbPelneRioWeb)
        if (pbPelneRioWeb == null) {
            val missingId: String = view.getResources().getResourceName(R.id.pbPelneRioWeb)
            throw NullPointerException("Missing required view with ID: " + missingId)
        }
        val statusView: StatusView? = ViewBindings.findChildViewById(rootView, R.id.statusView)
        if (statusView == null) {
            val missingId: String = view.getResources().getResourceName(R.id.statusView)
            throw NullPointerException("Missing required view with ID: " + missingId)
        }
        val webPelneRio: WebView? = ViewBindings.findChildViewById(rootView, R.id.webPelneRio)
        if (webPelneRio == null) {
            val missingId: String = view.getResources().getResourceName(R.id.webPelneRio)
            throw NullPointerException("Missing required view with ID: " + missingId)
        }
        // The cast only checks the root's type and throws ClassCastException if it is not a
        // FrameLayout.
        rootView as FrameLayout
        // Arguments go in the order web view, progress bar, status view.
        return FragmentJoeLoginWebBinding(webPelneRio, pbPelneRioWeb, statusView)
    }
}
