package app.session2

import digital.riag.appsolution.common.userdata.UserDataUpdater
import kotlin.time.Duration.Companion.seconds
import kotlinx.coroutines.delay

class UserDataRefresher(private val updater: UserDataUpdater) {

    /**
     * If logged in, waits 2 seconds and then reloads the customer data.
     */
    suspend fun refresh() {
        // Returns at once when logged out, without the delay.
        if (!updater.customerSession.loggedInState.value) return
        delay(2.seconds)
        // force = true asks for a reload even if customer data is already loaded.
        updater.customerRepository.loadCustomer(force = true)
    }
}
