package d

import app.webview.SsoWebViewModel

/**
 * The web view screen's providers the shrinker merged into one class; [kind] selects: 6 the logged-in
 * customer, 7 the Joe e-mail and its signature (null while either is not stored).
 */
class g0_2<T>(private val viewModel: SsoWebViewModel, private val kind: Int) : () -> T {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(): T = when (kind) {
        6 -> viewModel.appAccountManager.loadCustomer()
        7 -> {
            val prefs = viewModel.appAccountManager.prefs
            val email = prefs.getString("JOE_EMAIL", null)
            val signature = prefs.getString("JOE_EMAIL_SIGNATURE", null)
            // A pair only when both are stored; one without the other gives null.
            if (email != null && signature != null) email to signature else null
        }
        else -> throw IllegalArgumentException("no provider of kind $kind")
    } as T
}
