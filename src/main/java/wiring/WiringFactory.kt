package wiring

import analytics.AnalyticsModule
import android.content.Context
import androidx.datastore.core.handlers.ReplaceFileCorruptionHandler
import androidx.datastore.preferences.core.PreferenceDataStoreFactory
import app.di.CorruptionHandler
import app.loading.CacheDirProvider
import app.mainactivity.callbacks.ServiceModule
import app.rating.AppRatingRepositoryImpl
import com.lansano.otpublishers.headless.Internal.Helper.d_2
import dagger.internal.Factory
import ecom.EcomConfigRepositoryImpl
import javax.inject.Provider

/**
 * Shared factory of the bindings of the app-level modules; [kind] selects the binding: 1 the feature
 * flag store, 2 the installation preferences, 3 the shop configuration, 4 the app rating store.
 * [module] is the module the binding belongs to and [source] the provider it is made from.
 */
class WiringFactory(
    private val module: Any,
    private val source: Provider<*>,
    private val kind: Int,
) : Factory<Any> {
    /**
     * The cast of module in each branch throws ClassCastException when the module doesn't fit the
     * kind, so a wrong pairing fails on the first get(). Any kind outside 1 to 4 returns the
     * provider's value as it is, and !! throws when that value is null.
     */
    override fun get(): Any = when (kind) {
        1 -> {
            module as d_2
            // Each get() builds a new DataStore. DataStore allows only one active instance per
            // file, so this binding must be created once per process.
            PreferenceDataStoreFactory.create(
                corruptionHandler = ReplaceFileCorruptionHandler(CorruptionHandler.fourth),
                produceFile = CacheDirProvider(source.get() as Context, 5),
            )
        }
        2 -> {
            module as AnalyticsModule
            (source.get() as Context).getSharedPreferences("installation", Context.MODE_PRIVATE)
        }
        3 -> (module as ServiceModule).provideEcomConfigRepo(source.get() as EcomConfigRepositoryImpl)
        4 -> {
            module as AnalyticsModule
            // The provided repository is handed back as it is; the module is only checked by the
            // cast.
            source.get() as AppRatingRepositoryImpl
        }
        else -> {
            module as d_2
            source.get()!!
        }
    }
}
