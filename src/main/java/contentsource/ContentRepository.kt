package contentsource

import api.ContentApi
import app.config.EcomConfigStore
import app.content.ContentPage
import app.content.mapping.ContentPageMapper
import app.exception.ApiError
import app.result.ApiResult
import app.result.Failure
import app.result.Success
import store.StoreCacheKey

/** The content pages of the screens: fetched by codename through the content API and mapped. */
class ContentRepository(
    private val api: ContentApi,
    private val mapper: ContentPageMapper,
    private val ecomConfigStore: EcomConfigStore,
) {
    /**
     * The page [codename] for the store [storeId] and whether the customer has a [cart], fresh from
     * the server when [forceRefresh], else as cached. The service banner (the cart's service and
     * timeslot) is shown only with a cart.
     */
    suspend fun loadContentPage(codename: String, forceRefresh: Boolean, storeId: String?, cart: Boolean): ApiResult<ApiError, ContentPage> {
        // forceRefresh reads from the network, otherwise from the cache.
        val cacheKey = if (forceRefresh) StoreCacheKey.Network else StoreCacheKey.Cache
        // The key is sent as its string form. Failures pass through unchanged; only successes are
        // mapped, with the same cart flag the request used.
        return when (val result = api.loadContentPage(codename, cacheKey.toString(), storeId, cart)) {
            is Success -> Success(mapper.mapContentPage(result.value, cart))
            is Failure -> result
        }
    }
}
