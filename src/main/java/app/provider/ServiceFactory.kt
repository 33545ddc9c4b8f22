package app.provider

import api.ContentApi
import app.account.CustomerSession
import app.config.EcomConfigStore
import app.content.mapping.ContentPageMapper
import app.installation.InstallationIdProvider
import app.session.CustomerDataApi
import app.session.CustomerRepository
import app.session.TimeProvider
import app.session2.CustomerSyncer
import app.session2.SessionDependencies
import app.session3.BaseUrlProvider
import app.session3.SessionCookieInterceptor
import app.session3.WebViewCookieRepo
import app.store.data.ConfigLoader
import app.store.data.FilterOptionMapper
import app.store.data.StoreDtoMapper
import app.store.data.StoreRepository
import app.store.data.StoresApiHolder
import contentsource.ContentRepository
import dagger.internal.Factory
import kotlinx.coroutines.CoroutineScope
import push.AppSolutionPush
import storefilter.StoreFilterDependencies
import javax.inject.Provider

/**
 * Shared factory of the bindings made from three providers; [kind] selects the binding: 1 the
 * customer repository, 2 the session cookie interceptor, 3 the session's collaborators, 4 the
 * customer syncer, 5 the content page repository, 9 the store repository, 10 the store finder's use case.
 */
class ServiceFactory(
    private val first: Provider<*>,
    private val second: Provider<*>,
    private val third: Provider<*>,
    private val kind: Int,
) : Factory<Any> {
    /**
     * Each kind reads the three providers in a fixed role order. A provider in the wrong slot
     * fails with ClassCastException only when get() runs. Kinds 6 to 8 and any other number throw
     * IllegalArgumentException.
     */
    override fun get(): Any = when (kind) {
        // The third provider must give the CustomerSyncer that kind 4 builds.
        1 -> CustomerRepository(first.get() as CustomerDataApi, second.get() as CoroutineScope, third.get() as CustomerSyncer)
        2 -> SessionCookieInterceptor(first.get() as CustomerSession, second.get() as BaseUrlProvider, third.get() as WebViewCookieRepo)
        3 -> SessionDependencies(first.get() as CustomerSession, second.get() as WebViewCookieRepo, third.get() as AppSolutionPush)
        4 -> CustomerSyncer(first.get() as CustomerSession, second.get() as AppSolutionPush, third.get() as InstallationIdProvider)
        5 -> ContentRepository(first.get() as ContentApi, second.get() as ContentPageMapper, third.get() as EcomConfigStore)
        9 -> StoreRepository(first.get() as StoresApiHolder, second.get() as ConfigLoader, third.get() as StoreDtoMapper)
        // The first provider must give the StoreRepository that kind 9 builds.
        10 -> StoreFilterDependencies(first.get() as StoreRepository, second.get() as TimeProvider, third.get() as FilterOptionMapper)
        else -> throw IllegalArgumentException("no binding of kind $kind")
    }
}
