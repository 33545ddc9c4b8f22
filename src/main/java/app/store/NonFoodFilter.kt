/*
 * Matches stores flagged for non-food goods; the date and time are ignored.
 */
package app.store

import app.storefilter.StoreFilterType
import java.time.LocalDateTime

data object NonFoodFilter : StoreFilterType() {
    override fun matches(store: Store, dateTime: LocalDateTime): Boolean = store.filterOptions.nonFood
}
