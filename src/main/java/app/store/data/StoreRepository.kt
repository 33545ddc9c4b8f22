package app.store.data

/**
 * Holds the store data source, the config repository and the mapper from store DTOs to domain stores.
 */
class StoreRepository(
    val dataSource: StoresApiHolder,
    val configRepo: ConfigLoader,
    val domainMapper: StoreDtoMapper,
)
