/*
 * Runs as an androidx.startup initializer that, only when the application context is a
 * ComponentProvider, takes its collaborators from the AppComponent and starts a user data refresh
 * in the background. The three lateinit fields are filled by casting provider results before the
 * refresh is launched, since UserDataRefresher receives this object. Otherwise create returns
 * without setting them, and reading them would throw.
 */
package digital.riag.appsolution.common.userdata

import app.account.CustomerSession
import android.content.Context
import androidx.startup.Initializer
import app.session2.UserDataRefresher
import app.di.AppComponent
import di.ComponentProvider
import app.di.ContextInitializer
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.session.CustomerRepository

class UserDataUpdater : Initializer<Unit> {

  lateinit var customerSession: CustomerSession
  lateinit var customerRepository: CustomerRepository
  lateinit var applicationScope: CoroutineScope

  override fun create(context: Context) {
    if (context.applicationContext is ComponentProvider) {
      (ContextInitializer.get(context) as AppComponent).apply {

        this.crashReporterProvider.get().let {
          customerRepository = it as CustomerRepository
        }

        this.connectivityProvider.get().let {
          applicationScope = it as CoroutineScope
        }

        this.repositoryProvider.get().let {
          customerSession = it as CustomerSession
        }
        val accountManager = this.repositoryProvider.get()
        val installationIdProvider = this.sessionProvider.get().let {
          it
        }
        val transactionRunner = this.sessionStateProvider.get().let {
          it
        }

        // Launched on Dispatchers.IO in the application scope, so create returns at once and
        // startup is not blocked by the refresh.
        applicationScope.launch(Dispatchers.IO) {
          UserDataRefresher(this@UserDataUpdater).refresh()
        }
      }

    }
  }

  /**
   * No prerequisite initializers, so the startup library imposes no order on this one.
   */
  override fun dependencies(): List<Class<out Initializer<*>?>?> {
    return emptyList()
  }
}
