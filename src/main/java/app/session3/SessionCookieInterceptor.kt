package app.session3

import app.account.CookieReader
import app.account.CookieWriter
import app.account.CustomerSession
import kotlinx.coroutines.runBlocking
import okhttp3.Cookie
import okhttp3.Interceptor
import okhttp3.Response

/**
 * Keeps the backend's session cookie: sends the stored one with each request to the API and stores
 * the one a response sets; a response that expires it ends the stored session.
 */
class SessionCookieInterceptor(
    private val session: CustomerSession,
    private val baseUrlProvider: BaseUrlProvider,
    private val webViewCookieRepo: WebViewCookieRepo,
) : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        // Only API requests send or store the session cookie.
        if (!request.url.toString().startsWith(baseUrlProvider.getApiUrl())) return chain.proceed(request)
        val stored = CookieReader(session).read()
        // With nothing stored, the request goes out unchanged.
        val response = chain.proceed(if (stored == null) request else request.newBuilder().header("Cookie", stored).build())
        val set = Cookie.parseAll(request.url, response.headers)
        if (set.isNotEmpty()) {
            // Drops cookies already expired; if none remain, null is written, which ends the
            // stored session.
            val live = set.filter { it.expiresAt > System.currentTimeMillis() }
            // Blocks the OkHttp thread until the write finishes. Live cookies are joined as e.g.
            // "a=1; b=2".
            runBlocking { CookieWriter(session, live.takeIf { it.isNotEmpty() }?.joinToString("; ") { "${it.name}=${it.value}" }).write() }
            webViewCookieRepo.syncCookies()
        }
        return response
    }
}
