package app.injection;

import android.content.Context;
import app.article.ServiceFactory;
import app.di.AppComponent;
import app.mainactivity.callbacks.DependencyFactory;
import app.mapping.MapperFactory;
import app.network.NetworkProvider;
import app.service.ServiceBuilder;
import app.session.SessionFactory;
import app.storefinder.ContractViewModel;
import app.storefinder.SharedDefaults;
import app.storefinder.StoreDetailViewModel;
import app.store.data.FilterFactories;
import component.ComponentHolder;
import dagger.internal.DoubleCheck;
import dagger.internal.MapProviderFactory;
import dagger.internal.Provider;
import digital.riag.appsolution.MainApplication;
import injection.providers.ProviderFactory;

/** The store finder's part of the graph, on top of the app's {@link AppComponent}: its view models and the store closure use case. */
public final class DependencyGraph {
    /** Keeps the store finder's graph of the application. */
    public static final ComponentHolder<DependencyGraph> holder = new ComponentHolder<DependencyGraph>() {
        @Override
        public DependencyGraph create(Context context) {
            return new DependencyGraph(new NetworkProvider(), ((MainApplication) context.getApplicationContext()).getAppComponent());
        }
    };

    public final AppComponent config;
    public final Provider sessionProvider;
    public final Provider userProvider;
    public final app.provider.ServiceFactory repositoryProvider;
    public final ProviderFactory dispatcherProvider;
    public final Provider viewModelProvider;
    public final DependencyFactory navigationProvider;
    public final Provider temporaryClosedStoreUseCaseProvider;
    public final ServiceFactory cartFactory;
    public final Provider viewModelFactoryProvider;

    /**
     * Providers are wired in dependency order; each one must exist before a later factory that
     * takes it as an argument.
     */
    public DependencyGraph(NetworkProvider networkProvider, AppComponent appComponent) {
        this.config = appComponent;
        ProviderFactory providerFactory = new ProviderFactory(appComponent, 19);
        // Wrapping with DoubleCheck.provider is applied to some providers and not others, so only the wrapped
        // ones are shared across get calls.
        Provider serviceProvider = DoubleCheck.provider(new ServiceBuilder(networkProvider, providerFactory, 8));
        this.sessionProvider = DoubleCheck.provider(new ServiceFactory(serviceProvider, 21));
        ProviderFactory providerFactory2 = new ProviderFactory(appComponent, 18);
        this.userProvider = DoubleCheck.provider(new ServiceFactory(providerFactory2, 20));
        SessionFactory sessionFactory = MapperFactory.articleMapper;
        Provider mapperProvider = DoubleCheck.provider(new ServiceFactory(sessionFactory, 22));
        // The repository factory takes the session, user and mapper providers, so those three must
        // be built first.
        this.repositoryProvider = new app.provider.ServiceFactory(this.sessionProvider, this.userProvider, mapperProvider, 9);
        this.dispatcherProvider = new ProviderFactory(appComponent, 20);
        Provider filterProvider = DoubleCheck.provider(FilterFactories.defaultFilters);
        // The view model provider reuses the same dispatcher factory that the cart provider gets
        // later.
        this.viewModelProvider = DoubleCheck.provider(new app.provider.ServiceFactory(this.repositoryProvider, this.dispatcherProvider, filterProvider, 10));
        Provider sharedDispatcher = DoubleCheck.provider(SharedDefaults.sharedDispatcher);
        this.navigationProvider = new DependencyFactory(this.viewModelProvider, sharedDispatcher, 14);
        ProviderFactory providerFactory3 = new ProviderFactory(appComponent, 17);
        this.temporaryClosedStoreUseCaseProvider = DoubleCheck.provider(new DependencyFactory(providerFactory3, this.dispatcherProvider, 13));
        this.cartFactory = new ServiceFactory(this.temporaryClosedStoreUseCaseProvider, 23);
        // The map holds exactly two entries, matching the initial size passed to the builder.
        MapProviderFactory.Builder builderFactory = MapProviderFactory.builder(2);
        // Keys are view model classes; each value is the provider used to create that class.
        builderFactory.put(StoreDetailViewModel.class, this.navigationProvider);
        builderFactory.put(ContractViewModel.class, this.cartFactory);
        // The map is built only after both providers exist, and the result is wrapped once.
        this.viewModelFactoryProvider = DoubleCheck.provider(ServiceFactory.create(builderFactory.build()));
    }

}
