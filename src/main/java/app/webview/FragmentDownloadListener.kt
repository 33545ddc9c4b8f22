/*
 * Hands WebView downloads to an external app through an ACTION_VIEW intent built from the URL and
 * MIME type, instead of downloading in place.
 */
package app.webview

import android.content.ActivityNotFoundException
import android.content.Intent
import android.webkit.DownloadListener
import androidx.core.net.toUri
import app.logs.AppLogger
import arguments.stringArgument

class FragmentDownloadListener(private val fragment: WebViewFragment) : DownloadListener {
    override fun onDownloadStart(
        url: String?,
        userAgent: String?,
        contentDisposition: String?,
        mimetype: String?,
        contentLength: Long,
    ) {
        if (url != null) {
            try {
                val intentUrl = Intent(Intent.ACTION_VIEW)
                intentUrl.setDataAndType(url.toUri(), mimetype)
                fragment.startActivity(intentUrl)

                // When the download URL is the one the fragment was opened with, the hosting
                // activity is finished after the handoff.
                if (url == fragment.stringArgument("URL")) {
                    fragment.activity?.finish()
                }
            } catch (e: ActivityNotFoundException) {
                // If no app can handle it, the error is only logged and the activity stays open.
                AppLogger.logError(e)
            }
        }
    }
}
