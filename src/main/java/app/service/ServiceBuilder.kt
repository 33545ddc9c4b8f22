package app.service

import api.StoresApi
import app.network.NetworkProvider
import dagger.internal.Factory
import javax.inject.Provider
import retrofit2.Retrofit

/** Shared factory of the store finder module's bindings; [kind] 8 is the stores API made with the Retrofit [source] gives. */
class ServiceBuilder(
    private val module: NetworkProvider,
    private val source: Provider<*>,
    private val kind: Int,
) : Factory<Any> {
    override fun get(): Any = when (kind) {
        // Retrofit builds a proxy of StoresApi against its base URL, and each get() creates a new
        // one.
        8 -> (source.get() as Retrofit).create(StoresApi::class.java)
        else -> throw IllegalArgumentException("no binding of kind $kind")
    }
}
