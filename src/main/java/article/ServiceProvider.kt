/*
 * Implements a Dagger Factory whose get() builds one of four object kinds chosen by an integer id,
 * pulling each constructor argument from stored providers. The first constructor takes the id and
 * four providers, keeping the fourth in extraDependency. The second fixes id to 3 and keeps a
 * network module there instead. Every get() call builds a new instance and calls the providers
 * again.
 */
package article

import app.api.ArticlePageApi
import app.api.MyProductsApi
import app.article.ArticlePageMapper
import app.cart.CartManager
import app.session3.BaseUrlProvider
import app.devsettings.DeveloperSettingsRepository
import dagger.internal.Factory
import javax.inject.Provider
import app.mapping.ArticleMapper
import app.mainactivity.callbacks.ServiceModule as NetworkModule
import app.network.ResponseCallAdapterFactory
import app.networkstate.ConnectivityStateFlow
import kotlinx.coroutines.CoroutineScope as AppScope
import app.session.ConfigRepository
import app.updatecheck.UpdateRequiredChecker
import com.squareup.moshi.Moshi
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.moshi.MoshiConverterFactory

/** Builds one of several dependencies, selected by [id]. */
class ServiceProvider<T : Any> : Factory<T> {
    val id: Int
    /**
     * For ids 0 to 2 this holds a Provider, which get() casts back to supply the fourth argument.
     * With the second constructor it holds the module, and the id-3 branch reads only the three
     * providers.
     */
    val extraDependency: Any
    val primaryProvider: Provider<*>
    val secondaryProvider: Provider<*>
    val tertiaryProvider: Provider<*>

    constructor(
        primaryProvider: Provider<*>,
        secondaryProvider: Provider<*>,
        tertiaryProvider: Provider<*>,
        quaternaryProvider: Provider<*>,
        id: Int,
    ) {
        this.id = id
        this.primaryProvider = primaryProvider
        this.secondaryProvider = secondaryProvider
        this.tertiaryProvider = tertiaryProvider
        extraDependency = quaternaryProvider
    }

    constructor(
        module: NetworkModule,
        primaryProvider: Provider<*>,
        secondaryProvider: Provider<*>,
        tertiaryProvider: Provider<*>,
    ) {
        id = 3
        extraDependency = module
        this.primaryProvider = primaryProvider
        this.secondaryProvider = secondaryProvider
        this.tertiaryProvider = tertiaryProvider
    }

    /**
     * Each branch casts provider results to fixed types, so providers passed in the wrong order
     * fail with a ClassCastException at get(). The final cast to T is unchecked, so a mismatched T
     * surfaces only at the caller.
     */
    @Suppress("UNCHECKED_CAST")
    override fun get(): T = when (id) {
        // For example, id 0 reads the four providers in order as API, article mapper, page mapper
        // and cart manager.
        0 -> ArticleRepository(
            articlePageApi = primaryProvider.get() as ArticlePageApi,
            articleMapper = secondaryProvider.get() as ArticleMapper,
            articlePageResponseMapper = tertiaryProvider.get() as ArticlePageMapper,
            cartManager = (extraDependency as Provider<*>).get() as CartManager,
        )
        1 -> MyProductsRepository(
            myProductsApi = primaryProvider.get() as MyProductsApi,
            articleMapper = secondaryProvider.get() as ArticleMapper,
            articlePageResponseMapper = tertiaryProvider.get() as ArticlePageMapper,
            cartManager = (extraDependency as Provider<*>).get() as CartManager,
        )
        2 -> UpdateRequiredChecker(
            repo = primaryProvider.get() as ConfigRepository,
            applicationScope = secondaryProvider.get() as AppScope,
            networkState = tertiaryProvider.get() as ConnectivityStateFlow,
            developerSettingsRepo = (extraDependency as Provider<*>).get() as DeveloperSettingsRepository,
        )
        else -> {
            val moshi = primaryProvider.get() as Moshi
            val okHttpClient = secondaryProvider.get() as OkHttpClient
            val baseUrlProvider = tertiaryProvider.get() as BaseUrlProvider
            Retrofit.Builder()
                .addCallAdapterFactory(ResponseCallAdapterFactory())
                .addConverterFactory(MoshiConverterFactory.create(moshi))
                .baseUrl(baseUrlProvider.getApiUrl())
                .client(okHttpClient)
                .build()
        }
    } as T
}
