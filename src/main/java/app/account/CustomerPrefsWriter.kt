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
      // A null birthdate removes this key instead of storing text.
      putString("BIRTHDATE", customer.birthdate?.toString())
      putString("ACADEMIC_TITLE", customer.academicTitle)
      val s: android.support.v4.media.a_2? = customer.communicationSettings
      // A missing settings object or flag is stored as false, so every permission defaults to not
      // allowed.
      putBoolean("PERSONAL_EMAIL_ALLOWED", s?.a as Boolean? ?: false)
      putBoolean("PERSONAL_MAIL_ALLOWED", s?.b as Boolean? ?: false)
      putBoolean("PERSONAL_SMS_ALLOWED", s?.c as Boolean? ?: false)
      putBoolean("PERSONAL_PUSH_ALLOWED", s?.d as Boolean? ?: false)
      putBoolean("NONPERSONAL_EMAIL_ALLOWED", s?.e as Boolean? ?: false)
      putBoolean("NONPERSONAL_MAIL_ALLOWED", s?.f as Boolean? ?: false)
      putBoolean("NONPERSONAL_SMS_ALLOWED", s?.g as Boolean? ?: false)
      putBoolean("PROFILING_ALLOWED", s?.h as Boolean? ?: false)
      putString("BRAME", customer.brame)
    }
    // Set only after the synchronous commit, so observers see logged-in once the data is stored.
    store.loggedIn.value = true
  }
}
