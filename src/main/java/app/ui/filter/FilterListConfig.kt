/*
 * Holds the collapse flag plus term-click and show-more/less tracking callbacks.
 */
package app.ui.filter

data class FilterListConfig(val collapseFilters: Boolean, val onTermClick: (Pair<String, String>) -> Unit, val trackShowMoreLessEvent: (Boolean, String) -> Unit)
