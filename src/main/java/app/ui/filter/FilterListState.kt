/*
 * Holds the facets to list together with the newFilters flag.
 */
package app.ui.filter

import app.articles.model.Facet

data class FilterListState(val facets: List<Facet>, val newFilters: Boolean)
