package app.debug

import app.installation.InstallationIdProvider
import app.mainactivity.callbacks.EmptyHolder
import okhttp3.Interceptor
import okhttp3.Response

/** Sends the installation id with each API request, under the header the web views use for it. */
class DebugInfoInterceptor(
    private val installationIdProvider: InstallationIdProvider,
    @Suppress("unused") private val deviceInfo: EmptyHolder,
) : Interceptor {
    /**
     * header replaces any value already set under that name, and the id is read anew for each
     * request.
     */
    override fun intercept(chain: Interceptor.Chain): Response = chain.proceed(
        chain.request().newBuilder().header("x-app-install-id", installationIdProvider.installationId.value).build(),
    )
}
