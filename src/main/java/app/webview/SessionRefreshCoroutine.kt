/*
 * Collects the view model's network state into a SessionRefreshCollector until cancelled.
 */
package app.webview

import app.collect.SessionRefreshCollector

suspend fun sessionRefreshCoroutine(owner: SsoWebViewModel) {
    owner.networkState.collect(SessionRefreshCollector(owner, 8))
}
