package util

import app.config.EcomConfigStore

/** The ecom feature flags' store, as the first screen that needs it installed it. */
var ecomConfigStore: EcomConfigStore? = null
    private set

/**
 * Later calls replace the store, and readers before the first call see null.
 */
fun setEcomConfigStore(store: EcomConfigStore) {
    ecomConfigStore = store
}
