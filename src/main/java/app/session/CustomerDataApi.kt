package app.session

import app.exception.ApiError
import app.result.ApiResult
import digital.riag.appsolution.models.response.CustomerDTO
import retrofit2.http.GET
import retrofit2.http.Query

/** The signed-in customer's data; [forceRefresh] asks the backend for fresh data instead of its cache. */
interface CustomerDataApi {
    /**
     * The path is relative to Retrofit's base URL. The flag goes out as a query, e.g.
     * ?forceRefresh=true.
     */
    @GET("api/v1/customer")
    suspend fun fetchCustomer(@Query("forceRefresh") forceRefresh: Boolean): ApiResult<ApiError, CustomerDTO>
}
