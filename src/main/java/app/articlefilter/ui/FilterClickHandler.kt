/*
 * A function object whose kind, fixed at construction, chooses what a click does on an
 * ArticleFilterFragment. Kind 0 takes a facet key and term label pair, toggles that term against
 * the currently loaded facets, stores the resulting request on the view model and loads filters
 * for it. Every other kind takes the clicked View and goes through onFilterClick. There, kind 1
 * reloads, kind 2 clears refreshing and then tracks ApplyFilter and goes back, and any other kind
 * only tracks and goes back.
 */
package app.articlefilter.ui

import android.view.View
import app.analytics.FilterAction
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

internal class FilterClickHandler(
    private val fragment: ArticleFilterFragment,
    private val kind: Int,
) : (Any?) -> Unit {
    override fun invoke(p1: Any?) {
        when (kind) {
            0 -> {
                // The cast is unchecked, so an argument that is not a pair throws
                // ClassCastException here.
                val (facetKey, termLabel) = p1 as kotlin.Pair<String, String>
                val vm = fragment.viewModel()
                val current = vm.filterState.value as? app.articlepage.ui.LoadedState
                // If the state is not loaded or has no facets, no request is built and nothing is
                // loaded.
                val newRequest = if (current != null &&
                    current.facets != null
                ) {
                    val original = current.facets
                    val rebuilt: List<digital.riag.appsolution.models.request.FacetRequestDTO> =
                        original.mapNotNull { facet ->
                            // Toggle the clicked term, keep the active state of all others.
                            val mappedTerms = facet.terms
                                .filter {
                                    // Example: facet brand has term A active and term B inactive.
                                    // Clicking B keeps both A and B, while clicking A keeps
                                    // neither, so the filter becomes empty.
                                    if (facet.key == facetKey && it.term == termLabel) {
                                        !it.active
                                    } else {
                                        it.active
                                    }
                                }
                                .takeIf { it.isNotEmpty() }
                            // A facet left with no active terms becomes null, and mapNotNull drops
                            // it from the request.
                            mappedTerms?.let {
                                digital.riag.appsolution.models.request.FacetRequestDTO(
                                    facet.key,
                                    it.map { t -> t.term },
                                )
                            }
                        }
                    digital.riag.appsolution.models.request.ArticleRequestDTO(rebuilt)
                } else {
                    null
                }
                if (newRequest != null) {
                    // The request is stored before loading starts, so the view model already holds
                    // it while loadFilters runs.
                    vm.requestDto = newRequest
                    // The load runs in viewModelScope, so it is tied to the view model's lifetime
                    // rather than to the fragment.
                    vm.viewModelScope.launch {
                        vm.loadFilters(newRequest)
                    }
                }
            }

            1 -> onFilterClick(p1 as android.view.View)

            2 -> onFilterClick(p1 as android.view.View)

            else -> onFilterClick(p1 as android.view.View)
        }
    }

    fun onFilterClick(view: View) {
        when (kind) {
            1 -> fragment.viewModel().reload()

            2 -> {
                fragment.viewModel().setRefreshing(false)
                fragment.track(FilterAction.ApplyFilter, null)
                // When the fragment has no activity, the back press is skipped.
                fragment.activity?.onBackPressedDispatcher?.onBackPressed()
            }

            else -> {
                fragment.track(FilterAction.ApplyFilter, null)
                fragment.activity?.onBackPressedDispatcher?.onBackPressed()
            }
        }
    }
}
