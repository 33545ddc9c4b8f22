/*
 * Declares a Retrofit service for customer accounts: each suspend method POSTs its DTO as the
 * request body to a fixed versioned path and yields an ApiResult holding either an ApiError or the
 * typed response. Account linking yields Unit on success, so only the outcome matters.
 */
package app.api

import app.exception.ApiError
import app.result.ApiResult
import digital.riag.appsolution.models.request.CreateCustomerDTO
import digital.riag.appsolution.models.request.JoeCredentialsDTO
import digital.riag.appsolution.models.response.CustomerDTO
import digital.riag.appsolution.models.response.JoeAuthResponseDTO
import retrofit2.http.Body
import retrofit2.http.POST

interface CustomerApi {

    @POST("api/v1/createCustomer")
    suspend fun createCustomer(
        @Body createCustomer: CreateCustomerDTO
    ): ApiResult<ApiError, CustomerDTO>

    @POST("api/v1/joeLogin")
    suspend fun loginWithJoe(
        @Body code: JoeCredentialsDTO
    ): ApiResult<ApiError, JoeAuthResponseDTO>

    @POST("api/v1/joeLinking")
    suspend fun linkJoeAccount(
        @Body code: JoeCredentialsDTO
    ): ApiResult<ApiError, Unit>
}
