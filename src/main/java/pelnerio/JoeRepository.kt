/*
 * Wraps the customer API calls for Joe login, customer creation and account linking, and maps
 * their outcomes to ApiResult values. A login whose response contains a customer, and every
 * successful creation, passes that customer to CustomerSyncer so that locally stored user data
 * matches the server. Linking syncs nothing; its failures are sorted into JoeLinkingException
 * kinds. Moshi is used only to parse the error body of a failed link request.
 */
package pelnerio

import app.result.ApiResult
import app.result.Failure
import app.result.Success
import app.api.CustomerApi
import app.exception.ApiError
import app.exception.HttpErrorException
import app.logs.AppLogger
import app.session2.CustomerSyncer
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.Moshi
import digital.riag.appsolution.pelnerio.misc.JoeLinkingException
import digital.riag.appsolution.pelnerio.misc.PelneRioException
import digital.riag.appsolution.models.request.CreateCustomerDTO
import digital.riag.appsolution.models.request.CreateJoeCustomerDTO
import digital.riag.appsolution.models.request.JoeCredentialsDTO
import digital.riag.appsolution.models.response.CustomerDTO
import digital.riag.appsolution.models.response.Gender
import digital.riag.appsolution.models.response.JoeAuthErrorResponse
import digital.riag.appsolution.models.response.JoeAuthResponseDTO
import digital.riag.appsolution.models.response.JoeCustomerDTO
import java.io.IOException
import java.time.LocalDate

class JoeRepository(
    private val api: CustomerApi,
    private val saveUserData: CustomerSyncer,
    private val moshi: Moshi
) {

    /**
     * Succeeds when the response holds a customer, a joeCustomer or both. The customer is synced
     * together with the joeCustomer, which may be null.
     */
    suspend fun login(userSecret: String): ApiResult<Exception, JoeAuthResponseDTO> {
        return when (val result = api.loginWithJoe(JoeCredentialsDTO(userSecret))) {
            is Success -> {
                val response = result.value
                val customer = response.customer
                val joeCustomer = response.joeCustomer
                // Example: customer null and joeCustomer set gives Success with nothing synced,
                // while both null gives Failure(WrongBodyError).
                if (customer == null && joeCustomer == null) {
                    return Failure(PelneRioException.WrongBodyError)
                }
                if (customer != null) {
                    AppLogger.info("joe-login successful. user is connected")
                    saveUserData.syncCustomer(customer, joeCustomer)
                } else {
                    AppLogger.info("joe-login successful. user is not connected!")
                }
                Success(response)
            }

            is Failure -> {
                // Every failure, whatever its cause, is returned wrapped as NetworkException.
                val error = result.error as ApiError
                AppLogger.warn(error, "joe-login failed")
                Failure(PelneRioException.NetworkException(error))
            }
        }
    }

    suspend fun createCustomer(
        customer: JoeCustomerDTO,
        firstName: String,
        lastName: String,
        birthDate: LocalDate,
        gender: Gender,
        password: String
    ): ApiResult<ApiError, CustomerDTO> {
        // Name, birth date and gender come from the arguments, while email, phone, address and the
        // Joe userSecret and userId are copied from the Joe customer.
        val dto = CreateCustomerDTO(
            joeCustomer = CreateJoeCustomerDTO(
                firstName = firstName,
                lastName = lastName,
                birthDate = birthDate,
                email = customer.email,
                gender = gender,
                phone = customer.telephoneNumber,
                city = customer.city,
                zip = customer.zip,
                street = customer.street,
                countryCode = customer.countryCode,
                userSecret = customer.userSecret,
                joeCustomerId = customer.userId
            ),
            recaptchaResponse = password
        )
        // On success, the created customer is synced with the Joe customer and the original result
        // is returned unchanged. A failure is passed through with its ApiError as is.
        return when (val result = api.createCustomer(dto)) {
            is Success -> {
                val created = result.value
                saveUserData.syncCustomer(created, customer)
                result
            }

            is Failure -> result
        }
    }

    suspend fun linkAccount(userSecret: String): ApiResult<Exception, Any?> {
        // A successful value is passed through. A non-HTTP error becomes GeneralException, and
        // every HTTP error becomes AlreadyLinkedException built from the parsed error body.
        return when (val result = api.linkJoeAccount(JoeCredentialsDTO(userSecret))) {
            is Success -> Success(result.value)
            is Failure -> {
                val error = result.error as ApiError
                Failure(
                    if (error !is HttpErrorException) {
                        JoeLinkingException.GeneralException(error)
                    } else {
                        val body = error.errorBody
                        // An IOException or JsonDataException while parsing is logged and yields
                        // null, so the exception gets an empty title and description. Any other
                        // exception propagates out of linkAccount.
                        val response: JoeAuthErrorResponse? = try {
                            moshi.adapter(JoeAuthErrorResponse::class.java)
                                .fromJson(body)
                        } catch (e: Exception) {
                            when (e) {
                                is IOException, is JsonDataException -> {
                                    AppLogger.error("Failed parsing Joe Linking Error Response", e)
                                    null
                                }
                                else -> throw e
                            }
                        }
                        JoeLinkingException.AlreadyLinkedException(
                            response?.title ?: "",
                            response?.description ?: ""
                        )
                    }
                )
            }
        }
    }
}
