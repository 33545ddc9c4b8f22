package contentpage.cache.init

import app.di.AppComponent
import app.networkstate.ConnectivityStateFlow
import base.BaseActivity
import modules.ScopeInjector
import navigation.BadgeProvider

/**
 * The tab pages' part of the graph, on top of the app's [AppComponent], kept by
 * [ContentCacheInitializer]: the badges of the screens' menus and the connectivity their pages show.
 */
class AppLocator(val module: ScopeInjector, val appComponent: AppComponent) {
    val badgeProvider get() = BadgeProvider(appComponent.cartManager(), appComponent.shoppingListRepository())

    val connectivityStateFlow get() = appComponent.bootstrapProvider.get() as ConnectivityStateFlow

    /** Fills the fields of [activity]'s base class. */
    fun inject(activity: BaseActivity) = activity.inject(appComponent)
}
