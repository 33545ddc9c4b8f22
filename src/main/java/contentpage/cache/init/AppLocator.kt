package contentpage.cache.init

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import api.TabPageApi
import app.article.ServiceFactory
import app.di.AppComponent
import app.mainactivity.callbacks.DependencyFactory
import app.mapping.InfoViewMapper
import app.mapping.MapperSources
import app.networkstate.ConnectivityStateFlow
import base.BaseActivity
import dagger.internal.MapProviderFactory
import dagger.internal.Provider
import digital.riag.appsolution.tabpage.presentation.TabPageActivity
import mapper.TabPageMapper
import modules.ScopeInjector
import navigation.BadgeProvider
import tabpage.TabPageFragment
import tabpage.TabPageViewModel

/**
 * The tab pages' part of the graph, on top of the app's [AppComponent], kept by
 * [ContentCacheInitializer]: the badges of the screens' menus, the connectivity their pages show
 * and the factory of the tab page's view model.
 */
class AppLocator(val module: ScopeInjector, val appComponent: AppComponent) {
    /**
     * A getter: each read makes a new BadgeProvider, so callers share no instance.
     */
    val badgeProvider get() = BadgeProvider(appComponent.cartManager(), appComponent.shoppingListRepository())

    /**
     * Re-read on every access; the cast throws if the provider's value is not a
     * ConnectivityStateFlow.
     */
    val connectivityStateFlow get() = appComponent.bootstrapProvider.get() as ConnectivityStateFlow

    /**
     * Created once per AppLocator; every TabPageMapper below takes its value through get().
     */
    private val infoViewMapper = DependencyFactory(MapperSources.imageMapper, ServiceFactory(MapperSources.linkMapper, 11), 7)

    /**
     * The builder is sized for one entry; a new view model needs an entry here.
     */
    private val viewModels = MapProviderFactory.builder<Class<*>, ViewModel>(1)
        .put(TabPageViewModel::class.java, DependencyFactory(
            Provider { appComponent.clientModel().create(TabPageApi::class.java) },
            Provider { TabPageMapper(infoViewMapper.get() as InfoViewMapper) },
            15,
        ) as Provider<ViewModel>)
        .build()

    /**
     * Every get() builds a new factory over the same map.
     */
    val viewModelFactoryProvider = Provider { ServiceFactory.create(viewModels).get() as ViewModelProvider.Factory }

    /** Fills the fields of [activity]'s base class. */
    fun inject(activity: BaseActivity) = activity.inject(appComponent)

    /** Fills the fields of the tab page screen and of its base class. */
    fun inject(activity: TabPageActivity) {
        // Base class fields first, then the tab page's own.
        inject(activity as BaseActivity)
        activity.badgeProvider = badgeProvider
    }

    /** Fills the tab page's view model factory and connectivity. */
    fun inject(fragment: TabPageFragment) {
        fragment.viewModelFactory = viewModelFactoryProvider.get()
        fragment.preferences = connectivityStateFlow
    }
}
