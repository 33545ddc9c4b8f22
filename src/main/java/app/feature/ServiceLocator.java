/*
 * Wires a dependency graph in one constructor. It makes ComponentProviders over the AppComponent,
 * each with its own integer key, and two memoized ModuleProviders that share one
 * ComponentProvider. It builds one PushRegistry and PushFactory pair that both
 * article.ServiceProvider instances use. The network-side ServiceProvider feeds a ProviderSet
 * exposed through cacheProvider. The list-side one feeds the ArticleListViewModelProvider, which
 * rootProvider serves through a class-keyed map. Steps run in the order of their inputs, since
 * every field is final and must be assigned before it is passed on.
 */
package app.feature;

import app.session.Binding;

import app.holder.MapBuilder;

import app.article5.ArticleListViewModelProvider;

import app.di.AppComponent;

import app.component.ComponentProvider;

import app.mapping.Bindings;

import app.modules.AppModule;

import app.providers.ProviderSet;

import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.InstanceFactory;
import dagger.internal.Provider;

import ui.search.ArticleListViewModel;

public final class ServiceLocator {
    public final AppComponent settings;

    public final app.mapping.PushRegistry pushRegistry;
    public final app.article.PushFactory pushFactory;

    public final Provider rootProvider;
    public final ArticleListViewModelProvider repository;

    public final ComponentProvider dispatcherProvider;
    public final ComponentProvider clockProvider;
    public final ComponentProvider prefsProvider;
    public final ComponentProvider networkProvider;
    public final ComponentProvider idProvider;

    public final Factory cacheProvider;
    public final ComponentProvider sessionStore;

    public ServiceLocator(AppModule module, AppComponent di) {
        settings = di;

        // Created first because both ModuleProvider instances below take sessionStore.
        sessionStore = new ComponentProvider(settings, 9);

        // Session providers are wrapped by DoubleCheck.provider so a ModuleProvider variant is shared rather
        // than rebuilt per request; 0 and 1 select home and list variants.
        Provider homeSessionProvider = DoubleCheck.provider(new ModuleProvider(module, sessionStore, 0));

        Binding primary = Bindings.primaryBinding;
        // The primary binding is reached twice, once raw and once through this PushFactory built
        // with key 9.
        app.article.PushFactory wrappedPrimary = new app.article.PushFactory(primary, 9);
        Binding secondary = Bindings.secondaryBinding;
        Binding auxiliary = Bindings.auxiliaryBinding;
        Binding extra = Bindings.extraBinding;

        // The registry gets the wrapped primary between the secondary and auxiliary bindings, so
        // the argument order must match the PushRegistry constructor.
        pushRegistry
                = new app.mapping.PushRegistry(
                primary,
                secondary,
                wrappedPrimary,
                auxiliary,
                extra,
                    1
        );

        // This factory and pushRegistry both go to the two ServiceProviders, so the home and list
        // scopes share them.
        pushFactory = new app.article.PushFactory(pushRegistry, 0);

        // prefsProvider is assigned here, before either ServiceProvider below reads it.
        prefsProvider = new ComponentProvider(settings, 8);
        clockProvider = new ComponentProvider(settings, 10);
        idProvider = new ComponentProvider(settings, 7);

        networkProvider = new ComponentProvider(settings, 11);

        dispatcherProvider = new ComponentProvider(settings, 6);

        article.ServiceProvider networkScopeProvider = new article.ServiceProvider(
                homeSessionProvider,

                pushRegistry,
                pushFactory,

                this.prefsProvider,
                0
        );

        // A second name for the same prefsProvider object, not a separate provider.
        ComponentProvider prefsProvider2 = prefsProvider;

        // networkScopeProvider comes first, followed by the five ComponentProviders and the value
        // 10.
        ProviderSet networkFacility
                = new ProviderSet(networkScopeProvider, clockProvider, prefsProvider2, idProvider, networkProvider, dispatcherProvider, 10);

        // Wrapped by InstanceFactory.create around a ServiceFactory, so every FeatureService built from it draws
        // on networkFacility.
        cacheProvider = InstanceFactory.create(new ServiceFactory(networkFacility));

        // Built with the same module and sessionStore as the home provider, differing only in key
        // 1.
        Provider listSessionProvider = DoubleCheck.provider(new ModuleProvider(module, sessionStore, 1));

        article.ServiceProvider sessionScopeProvider = new article.ServiceProvider(
                listSessionProvider,

                pushRegistry,
                pushFactory,

                prefsProvider2,
                1
        );

        // Takes the list-scoped ServiceProvider with the same five ComponentProviders as
        // networkFacility, in a different order.
        repository = new ArticleListViewModelProvider(sessionScopeProvider, dispatcherProvider, clockProvider, prefsProvider2, networkProvider, idProvider, 1);

        // The map gets exactly one entry, ArticleListViewModel.class mapped to repository.
        MapBuilder adtMap = new MapBuilder(1, 0);
        adtMap.put(ArticleListViewModel.class, repository);
        // DoubleCheck.provider memoizes, so the map-backed factory from PushFactory.create is
        // obtained once and reused by every later get.
        this.rootProvider = DoubleCheck.provider(app.article.PushFactory.create(adtMap.build()));
    }
}
