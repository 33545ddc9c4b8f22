/*
 * Holds per-platform minimum versions and a store id for forced updates.
 */
package app.article4

data class ForceUpdateConfig(val minVersionAndroid: Long, val minVersionIOS: String, val appStoreId: String)
