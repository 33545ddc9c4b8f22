/*
 * Applies a fetched customer record to local state. It maps the DTO to a Customer, writes the
 * session data off the main thread and links the push user to the customer. The steps run in
 * order, and the mapped Customer is returned.
 */
package app.session2

import app.account.CustomerSession
import app.installation.InstallationIdProvider
import app.customer.toCustomer
import app.model.Customer
import push.AppSolutionPush
import digital.riag.appsolution.models.response.CustomerDTO
import digital.riag.appsolution.models.response.JoeCustomerDTO
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class CustomerSyncer(
    private val accountManager: CustomerSession,
    private val appSolutionPush: AppSolutionPush,
    private val installationIdProvider: InstallationIdProvider
) {

    /**
     * Stores the remote customer data and updates:
     * - the local customer data
     * - the push user id
     * - the Joe e-mail settings
     */
    suspend fun syncCustomer(remoteCustomer: CustomerDTO, joeCustomerDTO: JoeCustomerDTO?): Customer {
        val customer = remoteCustomer.toCustomer()
        // Clears notifications only when all three settings are explicitly false; a null setting
        // or a missing settings block leaves them.
        remoteCustomer.communicationSettings?.let { cs ->
            if (cs.konto == false && cs.bestellungEmail == false && cs.newsletter == false) appSolutionPush.clearAllNotifications()
        }
        // Runs the storage write on Dispatchers.IO, then resumes on the caller's dispatcher.
        withContext(Dispatchers.IO) { accountManager.reloadCustomer(customer) }
        // Without a push id, the push user is left unchanged.
        remoteCustomer.oneSignalId?.let { id ->
            appSolutionPush.setUserId(id, remoteCustomer.email, installationIdProvider.installationId)
        }
        // A null Joe customer skips the e-mail and signature update.
        joeCustomerDTO?.let { joeDto ->
            withContext(Dispatchers.IO) {
                accountManager.setJoeCustomerEmailAndSignature(joeDto.email, joeDto.emailSignature)
            }
        }
        return customer
    }
}
