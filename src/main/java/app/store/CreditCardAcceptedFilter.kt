/*
 * Matches stores flagged as accepting credit cards; the date and time are ignored.
 */
package app.store

import app.storefilter.StoreFilterType
import java.time.LocalDateTime

data object CreditCardAcceptedFilter : StoreFilterType() {
    override fun matches(store: Store, dateTime: LocalDateTime): Boolean = store.filterOptions.creditCardAccepted
}
