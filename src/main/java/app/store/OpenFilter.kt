package app.store

import app.storefinder.isOpenAt
import app.storefilter.StoreFilterType
import java.time.LocalDateTime

/**
 * The only filter here that depends on the given date and time rather than on the store options.
 */
data object OpenFilter : StoreFilterType() {
    // An unknown opening state counts as closed.
    override fun matches(store: Store, dateTime: LocalDateTime): Boolean =
        store.isOpenAt(dateTime) == true
}
