package app.inject2

import api.ContentApi
import com.lansano.otpublishers.headless.Internal.Helper.d_2
import dagger.internal.Factory
import retrofit2.Retrofit
import javax.inject.Provider

/**
 * Factory of the content page component's module [module]; [kind] 6 is the content API, made by
 * the app's API client from [client].
 */
class ConsentFactory(private val module: d_2, private val client: Provider<*>, private val kind: Int) : Factory<Any> {
    /**
     * Only kind 6 is bound. Any other kind throws on get rather than at construction, so a wrong
     * kind fails on first use.
     */
    override fun get(): Any = when (kind) {
        6 -> (client.get() as Retrofit).create(ContentApi::class.java)
        else -> throw IllegalArgumentException("no binding of kind $kind")
    }
}
