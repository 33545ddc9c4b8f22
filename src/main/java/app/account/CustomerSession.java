/*
 * Keeps the signed-in customer's profile in the "account" SharedPreferences and rebuilds a
 * Customer from those keys on demand. The constructor reads the stored customer once to seed the
 * loggedIn flow, and loggedInState points at that same flow. Writing, clearing and reading the
 * session cookie are each handed to a helper object built around this session, so those helpers
 * share the prefs field.
 */
package app.account;

import android.content.Context;
import android.content.SharedPreferences;

import app.model.Customer;

import app.model.CommunicationSettings;

import flow.FlowFactory;

import java.time.LocalDate;

import kotlin.collections.EmptyList;

import kotlinx.coroutines.flow.MutableStateFlow;

public final class CustomerSession {
    public final SharedPreferences prefs;
    public final MutableStateFlow<Boolean> loggedIn;
    public final MutableStateFlow<Boolean> loggedInState;
    public CustomerSession(Context context) {
        super();
        this.prefs = context.getSharedPreferences("account", 0);
        // A customer counts as present only when loadCustomer finds the CUSTOMER_ID key, so this
        // seeds the flow with true exactly in that case.
        boolean hasCustomer = this.loadCustomer() != null ? true : false;
        this.loggedIn = FlowFactory.create(hasCustomer);
        // Both fields refer to one flow object, so a value set through either is seen through the
        // other.
        this.loggedInState = this.loggedIn;
    }

    public final Customer loadCustomer() {
        Customer customer;
        SharedPreferences prefs = this.prefs;
        // The presence of CUSTOMER_ID alone marks a stored customer; any other key may be absent
        // and then falls back to its default below.
        if(prefs.contains("CUSTOMER_ID")) {
            String email = prefs.getString("EMAIL", "");
            String firstName = prefs.getString("FIRSTNAME", null);
            String surname = prefs.getString("SURNAME", null);
            String birthDate = prefs.getString("BIRTHDATE", "");
            LocalDate localDate = null;
            // A missing or blank birthdate gives a null date; any other value must be ISO text
            // such as "1990-05-17", or LocalDate.parse throws DateTimeParseException.
            if(birthDate != null && !birthDate.isBlank()) {
                localDate = LocalDate.parse(birthDate);
            }
            String title = prefs.getString("ACADEMIC_TITLE", null);
            // One shared empty list is passed for both list arguments of the Customer below.
            EmptyList mailAddresses = EmptyList.INSTANCE;
            // Each of the eight permission flags reads false when its key is absent.
            CommunicationSettings allowed = new CommunicationSettings(Boolean.valueOf(prefs.getBoolean("PERSONAL_EMAIL_ALLOWED", false)), Boolean.valueOf(prefs.getBoolean("PERSONAL_MAIL_ALLOWED", false)), Boolean.valueOf(prefs.getBoolean("PERSONAL_SMS_ALLOWED", false)), Boolean.valueOf(prefs.getBoolean("PERSONAL_PUSH_ALLOWED", false)), Boolean.valueOf(prefs.getBoolean("NONPERSONAL_EMAIL_ALLOWED", false)), Boolean.valueOf(prefs.getBoolean("NONPERSONAL_MAIL_ALLOWED", false)), Boolean.valueOf(prefs.getBoolean("NONPERSONAL_SMS_ALLOWED", false)), Boolean.valueOf(prefs.getBoolean("PROFILING_ALLOWED", false)));
            customer = new Customer(prefs.getInt("CUSTOMER_ID", 0), email != null ? email : "", firstName, surname, localDate, title, mailAddresses, mailAddresses, null, allowed, prefs.getString("BRAME", ""));
        } else {
            customer = null;
        }

        return customer;
    }

    /** The id of the backend session: the value of the stored session cookie, null while none is stored. */
    public final String getSessionId() {
        String cookie = new CookieReader(this).read();
        // For "SID=abc123; Path=/", the part before ';' is "SID=abc123" and the first '=' is at
        // index 3, so substring(4) gives "abc123"; with no '=' at all, indexOf gives -1 and the
        // whole first part is returned.
        return cookie == null ? null : cookie.split(";")[0].substring(cookie.indexOf('=') + 1);
    }

    /** Stores [customer] as the signed-in one. */
    public final void reloadCustomer(Customer customer) {
        new CustomerPrefsWriter(this, customer).write();
    }

    public final void setJoeCustomerEmailAndSignature(String email, String signature) {
        new JoeEmailWriter(this, email, signature).write();
    }

    /** Forgets the signed-in customer. */
    public final void clear() {
        new PrefsClearer(this).clear();
    }
}
