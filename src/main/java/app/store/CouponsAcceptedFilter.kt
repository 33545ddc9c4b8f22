/*
 * Matches stores flagged as accepting coupons; the date and time are ignored.
 */
package app.store

import app.storefilter.StoreFilterType
import java.time.LocalDateTime

data object CouponsAcceptedFilter : StoreFilterType() {
    override fun matches(store: Store, dateTime: LocalDateTime): Boolean = store.filterOptions.couponsAccepted
}
