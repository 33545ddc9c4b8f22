// Stand-in for the maker's push library (not served, push internals are not rebuilt): it keeps the
// user, opt-in and login the app hands it, and clears the app's notifications itself.
package push

import android.app.NotificationManager
import android.content.Context
import app.installation.InstallationId

/** The app's push client: who receives pushes on this device and whether they may be shown. */
class AppSolutionPush(private val context: Context) {
    var pushOptIn = false
        private set
    var userId: String? = null
        private set
    var email: String? = null
        private set
    var installationId: InstallationId? = null
        private set
    var secretKey: String? = null
        private set

    fun setPushOptIn(optIn: Boolean) {
        pushOptIn = optIn
    }

    fun setUserId(id: String, email: String, installationId: InstallationId) {
        userId = id
        this.email = email
        this.installationId = installationId
    }

    fun loginEmptySecretKey() {
        secretKey = ""
    }

    fun clearAllNotifications() =
        (context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager).cancelAll()

    /** Forgets the user. */
    fun logout() {
        userId = null
        email = null
        secretKey = null
    }
}
