package app.session3

import android.webkit.CookieManager
import app.session.Config

/** The web views' cookie store, which shares the session with the app's API calls. */
class WebViewCookieRepo(val config: Config) {
    /** Writes the web view cookies to disk, so a changed login is seen by the next page load. */
    fun syncCookies() = CookieManager.getInstance().flush()
}
