package app.session3

import retrofit2.Response
import retrofit2.http.POST

/** Ends the session on the backend; the caller reads the raw response's success. */
interface LogoutApi {
    /**
     * Returns Retrofit's raw Response, so a non-2xx status comes back rather than throwing.
     */
    @POST("api/v1/logout")
    suspend fun logout(): Response<Unit>
}
