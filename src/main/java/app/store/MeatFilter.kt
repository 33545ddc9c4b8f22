/*
 * Matches stores flagged for meat; the date and time are ignored.
 */
package app.store

import app.storefilter.StoreFilterType
import java.time.LocalDateTime

data object MeatFilter : StoreFilterType() {
    override fun matches(store: Store, dateTime: LocalDateTime): Boolean = store.filterOptions.meat
}
