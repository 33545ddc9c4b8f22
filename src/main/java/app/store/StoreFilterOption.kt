/*
 * Pairs a store filter with its menu item resource and a mutable enabled flag.
 */
package app.store

import app.storefilter.StoreFilterType

data class StoreFilterOption(
    val storeFilterType: StoreFilterType,
    val menuItemResId: Int,
    var enabled: Boolean = false,
)
