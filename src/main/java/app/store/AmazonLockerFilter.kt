/*
 * Matches stores whose locker flag is set; the date and time are ignored.
 */
package app.store

import app.storefilter.StoreFilterType
import java.time.LocalDateTime

data object AmazonLockerFilter : StoreFilterType() {
    override fun matches(store: Store, dateTime: LocalDateTime): Boolean = store.filterOptions.amazonLocker
}
