/*
 * Holds the list items, filter options and store config that a successful store load publishes in
 * the view model's ui state.
 */
package app.storefinder

import app.store.StoreFilterOption
import app.storefinder.StoreUiModel as StoreListItem

import app.article4.StoreConfig

data class StoreFinderUiModel(
    val storeUiModels: List<StoreListItem>,
    val filter: List<StoreFilterOption>,
    val config: StoreConfig
)
