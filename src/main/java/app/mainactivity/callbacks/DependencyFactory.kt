/*
 * Builds an object from two providers, and the index chosen at construction picks which kind, so
 * each factory object stands for one binding. Every call to get resolves both providers and casts
 * their results to the parameter types the branch needs. A provider wired to the wrong type
 * therefore fails with a ClassCastException at get, not when the factory is built. Branches that
 * call a constructor create a new object on each call.
 */
package app.mainactivity.callbacks

import android.content.Context

import app.mainactivity.callbacks.EmptyHolder as AppInfoProvider
import app.session3.BaseUrlProvider
import app.session3.ConfigApi
import app.session3.UnauthorizedAuthenticator
import app.session2.SessionDependencies
import closure.ClosureStatusResolver
import app.config.EcomConfigStore
import app.shoppinglist.dao.ShoppingListDao
import app.devsettings2.DevSettingsViewModel
import app.devsettings.DeveloperSettingsRepository
import app.debug.DebugInfoInterceptor as ClientInfoRepository
import app.installation.InstallationIdProvider
import pelnerio.JoeRepository
import app.connect.LoginViewModel
import app.mapping.AppConfigMapper
import app.mapping.ImageMapper
import app.mapping.InfoViewActionMapper
import app.mapping.InfoViewMapper
import app.mapping.LinkConfirmationMapper
import app.mapping.LinkMapper
import app.mapping.CoordinatesToDomainMapper as MapsMapper
import app.mapping.UserConfirmationMapper
import app.rating.AppRatingRepository as PreferencesStore
import push.AppSolutionPush
import app.session.TimeProvider as AuthUrlUseCase
import app.session.ConfigRepository
import settings.SettingsRepository
import ecom.EcomConfigRepository as DataSourceProvider
import app.shoppinglist.ui.ShoppingListViewModel
import shoppinglist.suggestions.ShoppingListRepository as ShoppingListStore
import store.TransactionRunner
import app.storefinder.CheckoutViewModel
import app.storefinder.StoreDetailViewModel
import storefilter.StoreFilterDependencies as StoreRepository
import app.shoppinglist.repository.ShoppingListRepository
import tabpage.TabPageViewModel
import api.TabPageApi as TabPageRepository
import mapper.TabPageMapper
import dagger.internal.Factory
import dagger.internal.Provider

/**
 * Names such as AppInfoProvider, PreferencesStore, MapsMapper and DataSourceProvider are import
 * aliases, so the real types are the ones given in the import list.
 */
class DependencyFactory(
    val first: Provider<*>,
    val second: Provider<*>,
    val index: Int
) : Factory<Any> {
    override fun get(): Any {
        // Indexes 0 to 14 each select a fixed branch. Any other value, including a negative one,
        // falls to the TabPageViewModel branch.
        return when (index) {
            // Example: index 0 with a Context provider and an AppSolutionPush provider yields a
            // fresh ConsentManager, which in turn creates its own consent SDK instance.
            0 -> ConsentManager((first.get() as Context), (second.get() as AppSolutionPush))
            1 -> ConfigRepository((first.get() as ConfigApi), (second.get() as AppConfigMapper))
            2 -> {
                // Both dependencies are resolved before the helper is created
                checkNotNull(first.get())
                // The cast result is discarded, but the cast still fails if the provider returns
                // another type.
                second.get() as MapsMapper
                // This branch returns whatever the helper call returns, not an object built from
                // the two providers.
                com.lansano.otpublishers.headless.Internal.Helper.d_2()
            }
            3 -> ClientInfoRepository((first.get() as InstallationIdProvider), (second.get() as AppInfoProvider))
            4 -> EcomConfigStore((first.get() as TransactionRunner), (second.get() as DataSourceProvider))
            5 -> SettingsRepository((first.get() as PreferencesStore), (second.get() as DataSourceProvider))
            6 -> LinkConfirmationMapper((first.get() as LinkMapper), (second.get() as UserConfirmationMapper))
            7 -> InfoViewMapper((first.get() as ImageMapper), (second.get() as InfoViewActionMapper))
            8 -> UnauthorizedAuthenticator((first.get() as BaseUrlProvider), (second.get() as SessionDependencies))
            9 -> ShoppingListRepository((first.get() as ShoppingListDao), (second.get() as ConfigRepository))
            10 -> DevSettingsViewModel((first.get() as PreferencesStore), (second.get() as DeveloperSettingsRepository))
            11 -> LoginViewModel((first.get() as JoeRepository), (second.get() as AppSolutionPush))
            12 -> ShoppingListViewModel(
                (first.get() as ShoppingListRepository),
                (second.get() as ShoppingListStore)
            )

            13 -> ClosureStatusResolver((first.get() as Context), (second.get() as AuthUrlUseCase))
            14 -> StoreDetailViewModel((first.get() as StoreRepository), (second.get() as CheckoutViewModel))
            else -> TabPageViewModel((first.get() as TabPageRepository), (second.get() as TabPageMapper))
        }
    }
}
