/*
 * Groups the account session, web cookie store and push client that logout uses.
 */
package app.session2

import app.account.CustomerSession
import push.AppSolutionPush
import app.session3.WebViewCookieRepo

class SessionDependencies(
    val appAccountManager: CustomerSession,
    val webViewCookieRepo: WebViewCookieRepo,
    val appSolutionPush: AppSolutionPush
)
