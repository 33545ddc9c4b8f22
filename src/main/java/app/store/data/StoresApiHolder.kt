package app.store.data

import api.StoresApi

/**
 * Holds the stores API instance.
 */
class StoresApiHolder(val storesApi: StoresApi)
