package app.session3

import okhttp3.Interceptor
import okhttp3.Response

/** Sends the backend's encoded credential as Basic authorization with each request to its API. */
class AuthHeaderInterceptor(private val baseUrlProvider: BaseUrlProvider) : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        // Requests outside the API base URL go out without the Authorization header.
        if (!request.url.toString().startsWith(baseUrlProvider.getApiUrl())) return chain.proceed(request)
        // The value is inserted as it stands, and header() replaces any Authorization already set.
        return chain.proceed(
            request.newBuilder().header("Authorization", "Basic ${baseUrlProvider.getWebUrl()}").build(),
        )
    }
}
