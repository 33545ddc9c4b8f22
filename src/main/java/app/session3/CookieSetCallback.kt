package app.session3

import android.webkit.CookieManager
import android.webkit.ValueCallback
import java.net.HttpCookie

/** Once the web views' cookies are removed, sets [cookie] for [url] and writes the cookies to disk. */
class CookieSetCallback(
    private val cookieManager: CookieManager,
    private val url: String,
    private val cookie: HttpCookie,
    private val cookieRepo: WebViewCookieRepo,
) : ValueCallback<Boolean> {
    /**
     * Runs whatever removed reports, so the cookie is set even when nothing was removed.
     */
    override fun onReceiveValue(removed: Boolean) {
        val secure = if (cookie.secure) "; Secure" else ""
        // A negative maxAge, e.g. -1, adds no Max-Age, so the cookie lasts only for the session.
        val maxAge = if (cookie.maxAge >= 0) "; Max-Age=${cookie.maxAge}" else ""
        cookieManager.setCookie(url, "${cookie.name}=${cookie.value}$maxAge; Path=${cookie.path}$secure")
        cookieRepo.syncCookies()
    }
}
