package app.shoppinglist

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.mapping.ImageMapper
import app.shoppinglist.dao.ListItem
import config.ShoppingListConfigRepository
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import repository.ShoppingListRepository

/**
 * Holds the repositories for the shopping list screen and starts loading categories as soon as it
 * is created.
 */
class ShoppingListViewModel(
    shoppingListConfigRepo: ShoppingListConfigRepository,
    shoppingListRepo: ShoppingListRepository,
    imageMapper: ImageMapper,
) : ViewModel() {
    val shoppingListConfigRepo = shoppingListConfigRepo
    val shoppingListRepo = shoppingListRepo
    val imageMapper = imageMapper

    val _uiState = MutableStateFlow(InfoMessage)
    val uiStateFlow = _uiState

    val shoppingLists = MutableStateFlow(emptyList<ListItem>())

    /**
     * The load runs in viewModelScope, so it is cancelled when the ViewModel is cleared.
     */
    init {
        viewModelScope.launch {
            LoadCategoriesCoroutine(viewModel = this@ShoppingListViewModel)()
        }
    }
}
