/*
 * Builds a fixed graph of providers from one AppComponent when constructed. Plain ProviderFactory
 * lookups by id are made first, some are wrapped in DoubleCheck so one shared instance is kept,
 * and these are combined into higher-level providers. Construction order matters because later
 * providers take earlier fields as inputs.
 */
package injection.providers;

import app.article.ServiceFactory;
import app.di.AppComponent;
import dagger.internal.DoubleCheck;
import dagger.internal.MapProviderFactory;
import app.mainactivity.callbacks.DependencyFactory;
import app.devsettings2.DevSettingsViewModel;
import article.ServiceProvider;
import javax.inject.Provider;

public final class AppDependencies {

    public final dagger.internal.Provider cacheProvider;

    public final Provider configProvider;

    public final Provider repositoryProvider;

    public final Provider serviceProvider;

    public final AppComponent root;

    public final DependencyFactory eventBus;

    public final ProviderFactory applicationProvider;

    public final ProviderFactory sessionProvider;

    public final ProviderFactory contextProvider;

    public AppDependencies(AppComponent root) {
        super();
        this.root = root;
        this.contextProvider = new ProviderFactory(root, 5);
        this.applicationProvider = new ProviderFactory(root, 3);
        this.sessionProvider = new ProviderFactory(root, 6);
        ProviderFactory applicationFactory = new ProviderFactory(root, 4);
        // DoubleCheck.provider caches the first value it creates, so both steps of this cache
        // chain yield one instance per AppDependencies.
        Provider baseCacheProvider = DoubleCheck.provider(new ServiceFactory(applicationFactory, 4));
        this.cacheProvider = DoubleCheck.provider(new ServiceFactory(baseCacheProvider, 5));
        // Depends on the four providers assigned above, so this line must stay after them.
        this.repositoryProvider = DoubleCheck.provider(new ServiceProvider(this.contextProvider, this.applicationProvider, this.sessionProvider, this.cacheProvider, 2));
        this.serviceProvider = DoubleCheck.provider(new DependencyFactory(new ProviderFactory(root, 2), new ProviderFactory(root, 1), 0));
        // Unlike its neighbours, eventBus is not wrapped in DoubleCheck.
        this.eventBus = new DependencyFactory(new ProviderFactory(root, 0), this.cacheProvider, 10);
        // The map gets exactly one entry, binding DevSettingsViewModel.class to eventBus, and
        // feeds the cached config provider.
        MapProviderFactory.Builder timberTree = MapProviderFactory.builder(1);
        timberTree.put(DevSettingsViewModel.class, this.eventBus);
        this.configProvider = DoubleCheck.provider(ServiceFactory.create(timberTree.build()));
    }
}
