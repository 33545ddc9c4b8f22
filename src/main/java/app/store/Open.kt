package app.store

import app.storefinder.OpeningHoursChecker
import app.storefilter.StoreFilterType
import java.time.LocalDateTime

/**
 * The only filter here that depends on the given date and time rather than on the store options.
 */
data object Open : StoreFilterType() {
    // An unknown opening state counts as closed.
    override fun matches(store: Store, dateTime: LocalDateTime): Boolean =
        OpeningHoursChecker.isOpen(
            store,
            dateTime
        ) == true
}
