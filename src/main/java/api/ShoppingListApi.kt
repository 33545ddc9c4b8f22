package api

import app.exception.ApiError
import app.result.ApiResult
import digital.riag.appsolution.models.response.ShoppingListConfigDTO
import retrofit2.http.GET

/** Categories and search suggestions of the shopping list. */
interface ShoppingListApi {
    /**
     * Sends no parameters or headers of its own.
     */
    @GET("api/v1/shoppinglist/config")
    suspend fun getShoppingListConfig(): ApiResult<ApiError, ShoppingListConfigDTO>
}
