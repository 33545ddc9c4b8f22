/*
 * Loads the shopping list configuration and, on success, starts combining stored items with the
 * expanded-category ids through CategoryStateTransform, using that configuration's category list.
 * The combined flow is launched in the view model's scope, not the calling scope, so its
 * collection lasts as long as the view model. Each call starts another collection.
 */
package app.shoppinglist

import androidx.lifecycle.viewModelScope
import app.result.Failure
import app.result.Success
import app.exception.ApiError
import app.shoppinglist.mapping.CategoryStateTransform
import digital.riag.appsolution.models.response.CategoryDTO
import digital.riag.appsolution.models.response.ShoppingListConfigDTO
import kotlin.NoWhenBranchMatchedException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.launchIn

class LoadCategoriesCoroutine(private val viewModel: ShoppingListViewModel) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val configRepo = viewModel.shoppingListConfigRepo
        // Suspends until the repository returns a Success or a Failure; any other result type
        // reaches the else branch and throws.
        val obj = configRepo.loadConfig()

        when (obj) {
            is Success -> {
                val shoppingListConfig = obj.value as ShoppingListConfigDTO
                val shoppingListCategories: List<CategoryDTO> = shoppingListConfig.categories

                // Emits whenever either the items or the expanded ids change, once both have
                // produced a first value.
                combine(
                    viewModel.shoppingListRepo.getItems(),
                    viewModel.shoppingLists,
                    CategoryStateTransform(shoppingListCategories, viewModel)
                ).launchIn(viewModel.viewModelScope)
            }
            is Failure -> {
                obj.error as ApiError
            }
            else -> throw NoWhenBranchMatchedException()
        }
    }
}
