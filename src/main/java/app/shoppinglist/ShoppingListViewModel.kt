/*
 * Holds the repositories and state shared with its helper jobs. When it is built, it starts
 * category loading in its own scope. Each quantity change then launches a separate
 * ShoppingListSyncJob, which reads the repositories through the public fields.
 */
package app.shoppinglist

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.mapping.ImageMapper
import app.shoppinglist.model.CategoryItem
import shoppinglist.suggestions.ShoppingListRepository as ShoppingListConfigRepository
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import app.shoppinglist.repository.ShoppingListRepository

class ShoppingListViewModel(
    shoppingListConfigRepo: ShoppingListConfigRepository,
    shoppingListRepo: ShoppingListRepository,
    imageMapper: ImageMapper,
) : ViewModel() {
    val shoppingListConfigRepo = shoppingListConfigRepo
    val shoppingListRepo = shoppingListRepo
    val imageMapper = imageMapper

    /**
     * _uiState starts as InfoMessage. uiStateFlow is the same MutableStateFlow instance, so
     * holders of either name can emit.
     */
    val _uiState = MutableStateFlow<ListenerHolder>(InfoMessage)
    val uiStateFlow = _uiState

    val shoppingLists = MutableStateFlow(emptyList<Int>())

    init {
        viewModelScope.launch {
            // The loader runs inside the init launch and receives that coroutine's scope.
            LoadCategoriesCoroutine(viewModel = this@ShoppingListViewModel)(this)
        }
    }

    fun onItemQuantityChanged(item: CategoryItem, quantity: Int) {
        // Each call launches its own job, and jobs are not awaited or ordered against each other
        // here.
        viewModelScope.launch { ShoppingListSyncJob(item, quantity, this@ShoppingListViewModel)() }
    }
}
