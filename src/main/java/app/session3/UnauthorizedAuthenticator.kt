package app.session3

import app.session2.LogoutCoroutine
import app.session2.SessionDependencies
import kotlinx.coroutines.runBlocking
import okhttp3.Authenticator
import okhttp3.Request
import okhttp3.Response
import okhttp3.Route

/** Answers a 401 of the API by ending the stored session; the request is not retried. */
class UnauthorizedAuthenticator(
    private val baseUrlProvider: BaseUrlProvider,
    private val sessionDependencies: SessionDependencies,
) : Authenticator {
    /**
     * OkHttp calls this only for a 401 reply. Returning null makes OkHttp stop and hand the 401
     * response to the caller.
     */
    override fun authenticate(route: Route?, response: Response): Request? {
        // Only the API's own URLs end the session. A 401 from any other host passes through
        // without a logout.
        if (response.request.url.toString().startsWith(baseUrlProvider.getApiUrl())) {
            // runBlocking holds the OkHttp thread until the logout has finished.
            runBlocking { LogoutCoroutine(sessionDependencies).logout() }
        }
        return null
    }
}
