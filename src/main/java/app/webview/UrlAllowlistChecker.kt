/*
 * Checks whether a URL's host falls under a list of allowed domains, first adding an https scheme
 * to any input that lacks http or https.
 */
package app.webview

import android.net.Uri
import app.account.CustomerSession
import app.session.CustomerRepository
import app.session.RandomProvider
import app.session.TimeProvider
import app.session.Config as WebViewConfigHolder

class UrlAllowlistChecker(
    val config: WebViewConfigHolder,
    val accountManager: CustomerSession,
    val timeProvider: TimeProvider,
    val customerRepo: CustomerRepository,
    val randomProvider: RandomProvider
) {

    val allowedSchemes = listOf("https://", "http://")

    fun toUri(url: String): Uri {
        val hasScheme = allowedSchemes.any(url::startsWith)
        return if (hasScheme) {
            Uri.parse(url)
        } else {
            Uri.parse("${allowedSchemes.first()}$url")
        }
    }

    /**
     * A missing or unparsable host gives false. An entry ".example.com" becomes "example.com",
     * which matches "example.com" and "shop.example.com" but not "badexample.com".
     */
    fun isAllowed(url: String, allowList: List<String>): Boolean {
        val uri = safe { toUri(url) }
        val host = uri?.host?.lowercase() ?: return false
        return allowList.any { entry ->
            val domain = (safe { toUri(entry) }?.host ?: entry).lowercase().trimStart('.')
            domain.isNotEmpty() && (host == domain || host.endsWith(".$domain"))
        }
    }
}
