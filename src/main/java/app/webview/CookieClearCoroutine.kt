/*
 * When a user is logged in, replaces every WebView cookie with a one-year secure "sid" session
 * cookie on each configured home domain. The session id is read off the main thread. Each domain's
 * cookie is staged in a CookieSetCallback, and all of them are released from the single
 * removeAllCookies callback.
 */
package app.webview

import android.net.Uri
import android.webkit.CookieManager
import app.session3.CookieSetCallback
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.net.HttpCookie

suspend fun cookieClearCoroutine(owner: SsoWebViewModel) {
    // Only act when a session actually exists.
    if (owner.appAccountManager.loggedInState.value) {
        // Reads the session id on the IO dispatcher; the cookie work below resumes on the caller's
        // context.
        val sessionId = withContext(Dispatchers.IO) {
            owner.appAccountManager.sessionId
        }
        if (!sessionId.isNullOrBlank()) {
            CookieManager.getInstance().apply {
                val callbacks = mutableListOf<CookieSetCallback>()
                owner.webViewCookieRepo.config.webview.homeDomains.forEach { domain ->
                    val normalizedUrl = try {
                        val withScheme = if (domain.startsWith("https://") || domain.startsWith("http://")) {
                            domain
                        } else {
                            "https://$domain"
                        }
                        val host = Uri.parse(withScheme).host
                        if (host != null) {
                            val parts = host.split(".")
                            "https://." + parts.subList(parts.size - 2, parts.size).joinToString(".")
                        } else {
                            withScheme
                        }
                    } catch (e: Exception) {
                        "https://$domain"
                    }
                    val cookie = HttpCookie("sid", sessionId).apply {
                        // This is 31,536,000 seconds.
                        maxAge = 365L * 24 * 60 * 60 // 1 year
                        this.domain = normalizedUrl
                        secure = true
                        path = "/"
                    }
                    // removeAllCookies clears every cookie in the WebView, not only this domain's,
                    // so it runs once below and each domain's cookie is set after it completes.
                    callbacks.add(
                        CookieSetCallback(
                            this,
                            normalizedUrl,
                            cookie,
                            owner.webViewCookieRepo
                        )
                    )
                }
                // The removal result is passed on to every staged callback, and each one sets its
                // own domain's cookie from there.
                removeAllCookies { removed ->
                    callbacks.forEach { it.onReceiveValue(removed) }
                }
            }
        }
    }
}
