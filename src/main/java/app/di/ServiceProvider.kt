/*
 * Builds one of many bindings behind a single Dagger Factory, chosen by kind: connectivity state,
 * preference data stores, the application context, the customer session, the HTTP cache and
 * Retrofit services. contextSource is read as an Application, a Context or a Retrofit depending on
 * kind, so it must be wired to match. Each get call creates a new object; nothing here caches it.
 */
package app.di

import android.app.Application
import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.core.handlers.ReplaceFileCorruptionHandler
import androidx.datastore.preferences.core.PreferenceDataStoreFactory
import androidx.datastore.preferences.core.Preferences
import app.account.CustomerSession
import app.http.HttpCache
import app.mainactivity.callbacks.ServiceModule
import app.networkstate.ConnectivityStateFlow
import app.session3.ConfigApi
import app.session.CustomerDataApi
import app.session.GatewayApi
import app.session3.LogoutApi
import app.loading.CacheDirProvider
import dagger.internal.Factory
import dagger.internal.Preconditions
import javax.inject.Provider
import retrofit2.Retrofit

/**
 * Shared factory for several bindings; [kind] selects which one [get] builds.
 */
internal class ServiceProvider(
    private val module: ServiceModule,
    private val contextSource: Provider<*>,
    private val kind: Int,
) : Factory<Any> {

    /**
     * Each data-store kind pairs its own corruption handler with its own CacheDirProvider index:
     * kind 1 uses first and 2, kind 5 uses second and 3, and any other kind, such as 6, uses third
     * and 4.
     */
    fun createDataStore(): DataStore<Preferences> = when (kind) {
        1 -> {
            val context = contextSource.get() as Context
            PreferenceDataStoreFactory.create(
                corruptionHandler = ReplaceFileCorruptionHandler(CorruptionHandler.first),
                produceFile = CacheDirProvider(context, 2),
            )
        }
        5 -> {
            val context = contextSource.get() as Context
            PreferenceDataStoreFactory.create(
                corruptionHandler = ReplaceFileCorruptionHandler(CorruptionHandler.second),
                produceFile = CacheDirProvider(context, 3),
            )
        }
        else -> {
            val context = contextSource.get() as Context
            PreferenceDataStoreFactory.create(
                corruptionHandler = ReplaceFileCorruptionHandler(CorruptionHandler.third),
                produceFile = CacheDirProvider(context, 4),
            )
        }
    }

    override fun get(): Any = when (kind) {
        0 -> ConnectivityStateFlow(contextSource.get() as Application)
        1 -> createDataStore()
        // Returns the application context rather than the Application itself.
        2 -> (contextSource.get() as Application).applicationContext
        3 -> CustomerSession(contextSource.get() as Application)
        // HttpCache is given the context's cache directory.
        4 -> HttpCache((contextSource.get() as Context).cacheDir)
        5 -> createDataStore()
        6 -> createDataStore()
        7 -> {
            // The Retrofit kinds 7, 8, 9 and 10 up differ only in the interface class passed to
            // create.
            val retrofit = contextSource.get() as Retrofit
            val service = retrofit.create(ConfigApi::class.java)
            // Dagger's check throws if create returned null, so a null service never reaches the
            // graph.
            Preconditions.checkNotNullFromProvides(service)
            service
        }
        8 -> {
            val retrofit = contextSource.get() as Retrofit
            val service = retrofit.create(CustomerDataApi::class.java)
            Preconditions.checkNotNullFromProvides(service)
            service
        }
        9 -> {
            val retrofit = contextSource.get() as Retrofit
            val service = retrofit.create(LogoutApi::class.java)
            Preconditions.checkNotNullFromProvides(service)
            service
        }
        else -> {
            // Any kind from 10 up builds the gateway service.
            val retrofit = contextSource.get() as Retrofit
            val service = retrofit.create(GatewayApi::class.java)
            Preconditions.checkNotNullFromProvides(service)
            service
        }
    }
}
