package app.storefilter

import app.store.Store
import java.time.LocalDateTime

/** A store finder filter: tells whether a store passes it at a given date and time. */
abstract class StoreFilterType {
    /**
     * Implementations may ignore dateTime. Of the filters here, only OpenFilter reads it.
     */
    abstract fun matches(store: Store, dateTime: LocalDateTime): Boolean
}
