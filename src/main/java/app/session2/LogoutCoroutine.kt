package app.session2

import android.webkit.CookieManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class LogoutCoroutine(private val deps: SessionDependencies) {

    /**
     * Clears the stored account, logs out of push and removes all web cookies.
     */
    suspend fun logout() {
        with(deps) {
            // Clearing the stored account runs on the IO dispatcher; the push logout and cookie
            // removal then run in the caller's context.
            withContext(Dispatchers.IO) { appAccountManager.clear() }

            appSolutionPush.logout()

            webViewCookieRepo.apply {
                // Passing null means no callback is told when the removal finishes.
                CookieManager.getInstance().removeAllCookies(null)
            }
        }
    }
}
