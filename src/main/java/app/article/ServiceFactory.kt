/*
 * Builds one object per get call, choosing the type by the integer id fixed at construction and
 * feeding it the single value that provider yields. Each branch casts that value to the type its
 * constructor needs, so a provider paired with the wrong id fails with a ClassCastException only
 * when get runs. Ids 0 to 24 select specific types, and any other id produces a VoucherViewModel.
 * Nothing is cached, so every get call creates a fresh instance and calls provider.get() once.
 */
package app.article

import android.app.Application
import android.content.Context
import android.content.SharedPreferences
import androidx.lifecycle.ViewModel
import activities.LocationRequestConfig
import app.articlelist.ArticleListHolder
import app.cart.CartManager
import app.devsettings.DeveloperSettingsRepository
import app.devsettings.DeveloperSharedPrefs
import app.di.ViewModelFactory
import app.rating.AppRatingRepositoryImpl as AppInfoSource
import app.installation.InstallationIdProvider
import app.installation.InstallationIdStore
import app.mapping.AdditionalInfoMapper
import app.mapping.ArticleListState
import app.mapping.ArticleMapper
import app.mapping.BadgesMapper
import app.mapping.CoordinateMapper
import app.mapping.CoordinateMapper as CoordinatesMapperSource
import app.mapping.CoordinatesToDomainMapper
import app.mapping.ImageMapper
import app.mapping.ImageMapperWrapper
import app.mapping.InfoViewActionMapper
import app.mapping.LinkMapper
import app.mapping.StoreFinderCountryMapper
import app.mapping.StoreFinderMapper
import storage.AppStorage as PackageInfoReader
import app.session.Config
import app.session.ConfigRepository
import app.session3.AuthHeaderInterceptor
import app.session3.BaseUrlProvider
import app.session3.WebViewCookieRepo
import app.categories.data.CategoryDao
import shoppinglist.suggestions.CategoryDaoHolder
import shoppinglist.suggestions.SuggestionPreferences
import api.StoresApi as StoresApiProvider
import app.store.data.ConfigLoader
import app.store.data.StoreDtoMapper
import app.store.data.StoresApiHolder
import app.storefinder.ContractViewModel as AuthUrlUseCase
import closure.ClosureStatusResolver
import app.voucher.VoucherViewModel
import javax.inject.Provider
import dagger.internal.Factory
import dagger.internal.MapProviderFactory

/**
 * Factory that builds the dependency selected by [id] from the single
 * dependency supplied by [provider].
 */
class ServiceFactory(
    val provider: Provider<*>,
    val id: Int,
) : Factory<Any?> {
    /**
     * Every branch calls provider.get() exactly once; an id outside 0..24, negative ones included,
     * reaches the else branch.
     */
    override fun get(): Any? =
        when (id) {
            0 ->
                ArticlePageMapper(
                    provider.get() as ArticleMapper,
                )

            // Type erasure means this cast checks only that the value is a Map; wrong key or value
            // types surface later, when the map is used.
            1 ->
                ViewModelFactory(
                    provider.get() as Map<Class<*>, @JvmSuppressWildcards Provider<ViewModel>>,
                )

            2 ->
                InstallationIdStore(
                    provider.get() as SharedPreferences,
                )

            // This id takes an InstallationIdStore, the type that id 2 produces; the same kind of
            // chain links ids 4 and 5, 6 and 7, and 12 and 13.
            3 ->
                InstallationIdProvider(
                    provider.get() as InstallationIdStore,
                )

            4 ->
                DeveloperSharedPrefs(
                    provider.get() as Application,
                )

            5 ->
                DeveloperSettingsRepository(
                    provider.get() as DeveloperSharedPrefs,
                )

            6 ->
                PackageInfoReader(
                    provider.get() as Application,
                )

            7 ->
                AppInfoSource(
                    provider.get() as PackageInfoReader,
                )

            8 ->
                AdditionalInfoMapper(
                    provider.get() as ImageMapper,
                )

            9 ->
                BadgesMapper(
                    provider.get() as ImageMapper,
                )

            10 -> {
                // The dependency is only required to be present; the mapper takes no arguments.
                provider.get() as CoordinatesMapperSource
                // The cast above still runs first, so a wrong dependency type fails here even
                // though the result is discarded.
                CoordinatesToDomainMapper()
            }

            11 ->
                InfoViewActionMapper(
                    provider.get() as LinkMapper,
                )

            12 ->
                StoreFinderCountryMapper(
                    provider.get() as CoordinateMapper,
                )

            13 ->
                StoreFinderMapper(
                    provider.get() as StoreFinderCountryMapper,
                )

            14 ->
                ImageMapperWrapper(
                    provider.get() as ImageMapper,
                )

            15 ->
                AuthHeaderInterceptor(
                    provider.get() as BaseUrlProvider,
                )

            16 ->
                WebViewCookieRepo(
                    provider.get() as Config,
                )

            17 ->
                LocationRequestConfig(
                    provider.get() as Context,
                )

            18 ->
                CategoryDaoHolder(
                    provider.get() as CategoryDao,
                )

            19 ->
                SuggestionPreferences(
                    provider.get() as SharedPreferences,
                )

            20 ->
                ConfigLoader(
                    provider.get() as ConfigRepository,
                )

            21 ->
                StoresApiHolder(
                    provider.get() as StoresApiProvider,
                )

            22 ->
                StoreDtoMapper(
                    provider.get() as ImageMapper,
                )

            23 -> {
                // This type has no constructor argument, so the dependency is assigned to
                // viewState after construction and before the instance is returned.
                val useCase =
                    AuthUrlUseCase()
                useCase.viewState = provider.get() as ClosureStatusResolver
                useCase
            }

            24 ->
                ArticleListHolder(
                    provider.get() as ArticleListState,
                )

            else ->
                VoucherViewModel(
                    provider.get() as CartManager,
                )
        }

    companion object {
        /**
         * JvmStatic lets Java callers call create as a static method; id 1 selects the
         * ViewModelFactory branch, so the map provider must yield the class-to-provider map.
         */
        @JvmStatic
        fun create(mapProvider: MapProviderFactory<*, *>): ServiceFactory = ServiceFactory(mapProvider, 1)
    }
}
