/** Joins the customer session under the name the developer settings import. */
package session

/**
 * Alias only; both names mean the same class.
 */
typealias SessionStore = app.account.CustomerSession
