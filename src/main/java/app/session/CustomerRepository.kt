/*
 * Holds the customer load state as a flow that starts in loading and hands each load to a
 * LoadCustomerLambda, which reads and writes this state.
 */
package app.session

import app.networkstate.LoadingState
import app.networkstate.State as NetworkState
import app.session2.CustomerSyncer
import app.session.CustomerDataApi as CustomerApi
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow

class CustomerRepository(
    val customerApi: CustomerApi,
    val applicationScope: CoroutineScope,
    val saveUserData: CustomerSyncer
) {
    /**
     * Mutable and public, so LoadCustomerLambda writes it directly.
     */
    val state: MutableStateFlow<NetworkState> = MutableStateFlow(LoadingState())

    /** Loads the customer into [state]; [force] asks the backend for fresh data. */
    suspend fun loadCustomer(force: Boolean) = LoadCustomerLambda(this, force).loadCustomer()
}
