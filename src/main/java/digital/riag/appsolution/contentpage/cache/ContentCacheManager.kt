/*
 * Reads the app's configuration at startup and warms the content-page cache, using an
 * androidx.startup Initializer. create pulls every dependency from the component returned by
 * PrivacyStoreFactory into lateinit fields and then launches ContentCacheAccountLambda on the
 * application scope. preCacheContentPages asks for the config and requests each listed precached
 * page under the PRECACHE cache key, or logs the failure. If the application context is not an
 * AppComponentProvider, create returns early: no field is set and nothing is launched.
 */
package digital.riag.appsolution.contentpage.cache

import app.account.CustomerSession
import activities.TimedRefresher
import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.startup.Initializer
import api.ContentApi
import app.cart.CartManager
import app.cart.EmptyCart
import app.session.ConfigRepository
import contentpage.cache.jobs.ContentCacheAccountLambda
import di.ComponentProvider as AppComponentProvider
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import app.privacy.PrivacyStoreFactory
import app.result.Failure
import app.result.Success
import store.StoreCacheKey
import okhttp3.Cache as StoreCacheType
import timber.log.Timber

class ContentCacheManager : Initializer<Unit> {

    /**
     * An empty list means no other initializer has to run before this one.
     */
    override fun dependencies(): List<Class<out Initializer<*>>> = emptyList()

    /**
     * All the lateinit fields below are assigned only in create, so reading one before create has
     * run, or after it returned early, throws UninitializedPropertyAccessException.
     */
    lateinit var configRepo: ConfigRepository
    lateinit var contentApi: ContentApi
    lateinit var pageRepo: StoreCacheType
    lateinit var applicationScope: CoroutineScope
    lateinit var analyticsTracker: CustomerSession
    lateinit var requestFactory: TimedRefresher
    lateinit var cartManager: CartManager

    suspend fun preCacheContentPages() {

        when (val config = configRepo.fetchConfig(null)) {
            is Success -> {
                val contentPage = config.value
                Timber.e("Pre caching content pages " + config.value.precachedContentPages.joinToString())
                // An empty list of precached pages leads to no requests. Each page is requested in
                // list order.
                contentPage.precachedContentPages.forEach {
                    // storeId is read again with first() for each page. The cart flag is true
                    // whenever the current cart is not the EmptyCart.INSTANCE object.
                    contentApi.loadContentPage(
                        contentPageRef = it,
                        cacheKey = StoreCacheKey.PRECACHE.toString(),
                        storeId = cartManager.storeId.first(),
                        cart = cartManager.cart.value != EmptyCart.INSTANCE,
                    )
                }
            }

            is Failure -> {
                Timber.e("Can't pre cache content pages, config failed to load", config.error)
            }
        }
    }

    override fun create(context: Context) {
        val app = context.applicationContext
        // This check must come first: every cast and assignment below depends on the component
        // being present.
        if (app is AppComponentProvider) {
            val component =
                PrivacyStoreFactory.get(context)
            contentApi = component.remoteSource.get() as ContentApi
            val sharedComponent = component.config
            configRepo = sharedComponent.configRepository()
            pageRepo = sharedComponent.clientProvider.get() as StoreCacheType
            applicationScope = sharedComponent.applicationScope()
            analyticsTracker = sharedComponent.customerSession()
            val requestInterceptor = sharedComponent.sessionStateProvider
            // The session state provider is cast without a check to a Preferences DataStore before
            // it is handed to TimedRefresher.
            requestFactory = TimedRefresher(requestInterceptor.get() as DataStore<Preferences>)
            cartManager = sharedComponent.cartManager()
        } else
            return

        // Pre-caching runs on the application scope so that create returns without waiting on the
        // network: at once (at most once a day) and again whenever the login changes.
        applicationScope.launch(block = ContentCacheAccountLambda(this))
    }
}
