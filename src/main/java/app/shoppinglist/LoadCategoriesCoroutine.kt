package app.shoppinglist

import androidx.lifecycle.viewModelScope
import app.network.Failure
import app.network.Success
import app.exception.ApiError
import app.shoppinglist.mapping.CategoryStateTransform
import shoppinglist.suggestions.ShoppingListRepository
import digital.riag.appsolution.models.response.CategoryDTO
import digital.riag.appsolution.models.response.ShoppingListConfigDTO
import kotlin.NoWhenBranchMatchedException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.launchIn

class LoadCategoriesCoroutine(private val viewModel: ShoppingListViewModel) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val configRepo = viewModel.configRepo
        // The config is loaded once per invocation; a failure stops here, so no category
        // observation starts.
        val obj = ShoppingListRepository.loadConfigNow(configRepo)

        when (obj) {
            is Success -> {
                val shoppingListConfig = obj.data as ShoppingListConfigDTO
                val shoppingListCategories: List<CategoryDTO> = shoppingListConfig.categories

                // The combined flow is launched in viewModelScope rather than the given scope, so
                // it outlives this coroutine until the view model is cleared.
                combine(
                    viewModel.shoppingListRepo.observeItems(),
                    viewModel.shoppingLists,
                    CategoryStateTransform(shoppingListCategories, viewModel, null, 1)
                ).launchIn(viewModel.viewModelScope)
            }
            is Failure -> {
                // The error is only cast; it is neither reported nor placed into UI state, and a
                // non-ApiError throws ClassCastException.
                obj.error as ApiError
            }
            else -> throw NoWhenBranchMatchedException()
        }
    }
}
