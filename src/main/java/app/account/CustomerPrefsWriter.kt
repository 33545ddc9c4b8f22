/*
 * Synchronously commits a customer profile and its communication consents to the session
 * preferences, then marks the session as logged in.
 */
package app.account

import androidx.core.content.edit
import app.model.Customer

internal class CustomerPrefsWriter(
  private val store: CustomerSession,
  private val customer: Customer,
) {
  fun write() {
    store.prefs.edit(commit = true) {
      putInt("CUSTOMER_ID", customer.customerId)
      putString("EMAIL", customer.email)
      putString("FIRSTNAME", customer.firstname)
      putString("SURNAME", customer.surname)
      putString("BIRTHDATE", customer.birthdate?.toString())
      putString("ACADEMIC_TITLE", customer.academicTitle)
      val s = customer.communicationSettings
      // A missing settings object or a null flag is stored as false, so every consent key is
      // always written.
      putBoolean("PERSONAL_EMAIL_ALLOWED", s?.personalEmailAllowed ?: false)
      putBoolean("PERSONAL_MAIL_ALLOWED", s?.personalMailAllowed ?: false)
      putBoolean("PERSONAL_SMS_ALLOWED", s?.personalSmsAllowed ?: false)
      putBoolean("PERSONAL_PUSH_ALLOWED", s?.personalPushAllowed ?: false)
      putBoolean("NONPERSONAL_EMAIL_ALLOWED", s?.nonpersonalEmailAllowed ?: false)
      putBoolean("NONPERSONAL_MAIL_ALLOWED", s?.nonpersonalMailAllowed ?: false)
      putBoolean("NONPERSONAL_SMS_ALLOWED", s?.nonpersonalSmsAllowed ?: false)
      putBoolean("PROFILING_ALLOWED", s?.profilingAllowed ?: false)
      putString("BRAME", customer.brame)
    }
    // Set only after the commit returns, so the profile is already stored when this flips to true.
    store.loggedIn.value = true
  }
}
