package app.shoppinglist2

import app.api.ApiResult
import app.exception.ApiError
import app.logs.AppLogger

class ShoppingListLoader(private val viewModel: ShoppingListViewModel) {
    /**
     * A failed config load is only logged; the previous config value stays in place.
     */
    suspend fun load() {
        val result = viewModel.configRepo.loadConfigNow()
        if (result is ApiResult.Success) {
            val config = result.value
            viewModel.config.value = config
        } else {
            // A non-success result is assumed to be a Failure holding an ApiError, otherwise the
            // casts throw.
            val error = (result as ApiResult.Failure).error as ApiError
            AppLogger.error("failed to load shoppingListConfig", error)
        }
    }
}
