package app.storefinder

import app.article4.StoreConfig

/**
 * Store rows, filter options and config combined into one success state for the screen.
 */
data class StoreFinderUiModel(
    val storeUiModels: List<StoreListItem>,
    val filter: List<FilterOption<StoreFilterTag>?>,
    val config: StoreConfig
)
