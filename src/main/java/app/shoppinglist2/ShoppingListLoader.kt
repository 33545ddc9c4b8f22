/*
 * Loads the shopping list config through the view model's repository and stores it in the view
 * model's config value on success. On failure it logs the error and leaves config as it was.
 */
package app.shoppinglist2

import app.result.Failure
import app.result.Success
import app.exception.ApiError
import app.logs.AppLogger

class ShoppingListLoader(private val viewModel: ShoppingListViewModel) {
    suspend fun load() {
        val result = viewModel.shoppingListConfigRepo.loadConfig()
        if (result is Success) {
            val config = result.value
            viewModel.config.value = config
        } else {
            val error = (result as Failure).error as ApiError
            AppLogger.error("failed to load shoppingListConfig", error)
        }
    }
}
