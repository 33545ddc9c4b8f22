/*
 * Groups the store repository, time provider and filter option mapper into one value that
 * StoreFilterFlow takes in its constructor.
 */
package storefilter

import app.session.TimeProvider
import app.store.data.FilterOptionMapper
import app.store.data.StoreRepository

public class StoreFilterDependencies(
    public val storesRepo: StoreRepository,
    public val timeProvider: TimeProvider,
    public val filterMapper: FilterOptionMapper,
)
