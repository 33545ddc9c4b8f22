/*
 * Holds an HTTP status with an optional message, body and error id.
 */
package digital.riag.appsolution.models.error

data class ApiError(
    val httpStatus: Int,
    val message: String? = null,
    val body: String? = null,
    val errorId: String? = null,
)
