/*
 * Opens the URL that requestFocusNodeHref posts under "url" through CustomChromeClient.openUrl,
 * and consumes messages without one silently.
 */
package app.webview

import android.os.Handler
import android.os.Message

class UrlMessageHandler(private val chromeClient: CustomChromeClient) : Handler.Callback {
    override fun handleMessage(msg: Message): Boolean {
        msg.data?.getString("url")?.let { url ->
            chromeClient.openUrl(url)
        }
        return true
    }
}
