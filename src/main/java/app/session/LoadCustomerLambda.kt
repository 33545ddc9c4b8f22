/*
 * Runs one customer load: it remembers the current state, switches to loading, and fetches. On
 * success it syncs the data, emits an event if the customer changed, then publishes success; on
 * failure it publishes the error.
 */
package app.session

import app.customer.toCustomer
import app.networkstate.ChannelHolder
import app.networkstate.ErrorState
import app.networkstate.LoadingState
import app.networkstate.SuccessState
import app.result.Failure
import app.result.Success

class LoadCustomerLambda(
    private val repository: CustomerRepository,
    private val forceRefresh: Boolean
) {
    suspend fun loadCustomer() {
        // This is captured before the loading state overwrites it; otherwise the check below would
        // always see loading and emit every time.
        val previousState = repository.state.value
        repository.state.value = LoadingState()

        when (val result = repository.customerApi.fetchCustomer(forceRefresh)) {
            is Failure -> {
                repository.state.value = ErrorState(result.error)
            }

            is Success -> {
                val customerDTO = result.value
                repository.saveUserData.syncCustomer(result.value, null)
                val domain = customerDTO.toCustomer()
                if (previousState !is SuccessState || domain != previousState.data) {
                    ChannelHolder.eventChannel.emit(Unit)
                }

                repository.state.value = SuccessState(domain)
            }
        }
    }
}
