package app.di;

import analytics.AnalyticsModule;

import android.app.Application;

import app.article.ServiceFactory;
import app.mainactivity.callbacks.DependencyFactory;
import app.mainactivity.callbacks.EmptyHolder;
import app.mainactivity.callbacks.LayoutDebugHelper;
import app.mainactivity.callbacks.ServiceModule;
import app.mapping.MapperFactory;
import app.mapping.MapperSources;
import app.account.CustomerSession;
import app.session.Config;
import app.session.ConfigRepository;
import app.session.ConstantFactory;
import app.session.FactoryConstants;
import app.session3.BaseUrlProvider;

import app.cart.CartFactories;
import app.cart.CartManager;
import app.cart.CartStateHolder;

import cartstore.CartStoreFactory;

import elements.ElementFactory;

import keyvalue.KeyValueModelFactory;

import lifecycle.LifecycleFactory;

import push.AppSolutionPush;

import app.shoppinglist.repository.ShoppingListRepository;

import app.state.ReactiveStore;

import kotlinx.coroutines.CoroutineScope;

import retrofit2.Retrofit;

import wiring.WiringFactory;

/**
 * Builds the dependency graph in the constructor. Each provider is created from providers made
 * before it, so the order of these assignments follows the dependencies.
 */
@SuppressWarnings({"unchecked", "rawtypes"})
public final class AppComponent {
    public final Application application;
    public final BaseUrlProvider settingsStore;
    public final EmptyHolder deviceInfo;
    public final Config configProvider;
    public final ServiceModule networkClient;
    public final AppSolutionPush storage;
    public final AnalyticsModule analyticsTracker;

    public final xm.a_2 eventsHandlerProvider;
    public final xm.a_2 httpConfigProvider;
    public final xm.a_2 userRepositoryProvider;
    public final xm.a_2 tokenProvider;
    public final xm.a_2 sessionProvider;
    public final xm.a_2 settingsProvider;
    public final xm.a_2 moshiProvider;
    public final xm.a_2 apiProvider;
    public final xm.a_2 interactorProvider;
    public final xm.a_2 dispatcherProvider;
    public final xm.a_2 cacheProvider;
    public final xm.a_2 syncProvider;
    public final xm.a_2 repositoryProvider;
    public final xm.a_2 clientProvider;
    public final xm.a_2 stateProvider;
    public final xm.a_2 bootstrapProvider;
    public final xm.a_2 eventsProvider;
    public final xm.a_2 featureFlagsProvider;
    public final xm.a_2 sessionStateProvider;
    public final xm.a_2 localeProvider;
    public final xm.a_2 eventLogger;
    public final xm.a_2 connectivityProvider;
    public final xm.a_2 coordinatorProvider;
    public final xm.a_2 crashReporterProvider;
    public final xm.a_2 clockProvider;
    public final xm.a_2 uriProvider;
    public final xm.a_2 flowProvider;
    public final xm.a_2 lifecycleProvider;

    public final sh.c_2 contextHolder;
    public final sh.c_2 settingsHolder;
    public final sh.c_2 storageHolder;
    public final ServiceFactory dataMapperFactory;
    public final WiringFactory useCaseFactory;
    public final app.provider.ServiceFactory trailFactory;
    public final ServiceFactory wrapperProvider;
    public final ServiceFactory wrapperChain;
    public final WiringFactory mediatorFactory;
    public final xm.a_2 notificationProvider;

    // The parameter names do not match the fields they fill. For example screenFragmentsModule is
    // stored as networkClient and mapHostProvider as configProvider.
    public AppComponent(ServiceModule networkModule, StartupConfig startupConfig, AnalyticsModule analyticsModule, LayoutDebugHelper domainViewModelsModule, com.lansano.otpublishers.headless.Internal.Helper.d_2 surveyModule, com.lansano.otpublishers.headless.Internal.Helper.d_2 surveyOTModule,  LayoutDebugHelper domainScreenComposablesModule, ServiceModule screenFragmentsModule, AnalyticsModule eventsModule, Application app, BaseUrlProvider settingsStore, EmptyHolder deviceInfo, Config mapHostProvider, AppSolutionPush storage) {
        this.application = app;
        this.settingsStore = settingsStore;
        this.deviceInfo = deviceInfo;
        this.configProvider = mapHostProvider;
        this.networkClient = screenFragmentsModule;
        this.storage = storage;
        this.analyticsTracker = eventsModule;

        // Wraps the Application so later factories can receive it as a provider.
        this.contextHolder = sh.c_2.a(app);
        this.httpConfigProvider = sh.a_2.a(new ServiceProvider(networkModule, contextHolder, 2));

        xm.a_2 dbProvider = sh.a_2.a(new WiringFactory(analyticsModule, contextHolder, 2));
        this.userRepositoryProvider = sh.a_2.a(new ServiceFactory(dbProvider, 2));

        this.sessionProvider = sh.a_2.a(new ServiceFactory(userRepositoryProvider, 3));

        sh.c_2 deviceInfoHolder = sh.c_2.a(deviceInfo);
        this.tokenProvider = sh.a_2.a(new DependencyFactory(sessionProvider, deviceInfoHolder, 3));

        this.settingsHolder = sh.c_2.a(settingsStore);
        this.settingsProvider = sh.a_2.a(new ServiceFactory(settingsHolder, 15));

        // Must be created before cacheProvider, dbBuilderFactory and trailFactory, which all take
        // it.
        this.repositoryProvider = sh.a_2.a(new ServiceProvider(networkModule, httpConfigProvider, 3));

        sh.c_2 mapHostHolder = sh.c_2.a(mapHostProvider);
        // Not wrapped by sh.a_2.a, unlike most providers, and is passed directly to two factories.
        this.dataMapperFactory = new ServiceFactory(mapHostHolder, 16);

        this.cacheProvider = sh.a_2.a(new app.provider.ServiceFactory(repositoryProvider, settingsHolder, dataMapperFactory, 2));

        this.storageHolder = sh.c_2.a(storage);
        app.provider.ServiceFactory dbBuilderFactory = new app.provider.ServiceFactory(repositoryProvider,  dataMapperFactory, storageHolder, 3);

        this.syncProvider = sh.a_2.a(new DependencyFactory(settingsHolder, dbBuilderFactory, 8));

        this.clientProvider = sh.a_2.a(new ServiceProvider(networkModule, httpConfigProvider, 4));

        // Takes seven earlier providers, so all of them must already be assigned by this point.
        this.interactorProvider = sh.a_2.a(new HttpClientProvider(startupConfig, httpConfigProvider, tokenProvider, settingsProvider, cacheProvider, syncProvider, clientProvider));

        // Variant 0 selects the Moshi branch of MoshiProvider.
        this.moshiProvider = sh.a_2.a(new MoshiProvider(networkModule, 0));

        // Depends on moshiProvider and interactorProvider; several later providers are built from
        // apiProvider.
        this.apiProvider = sh.a_2.a(new article.ServiceProvider(networkModule, moshiProvider, interactorProvider, settingsHolder));

        xm.a_2 providerProvider = sh.a_2.a(new ServiceProvider(networkModule, apiProvider, 7));

        ConstantFactory featureFlagSource = MapperSources.featureFlagSource;
        ServiceFactory tokenMapperFactory = new ServiceFactory(featureFlagSource, 12);
        ServiceFactory flowFactory = new ServiceFactory(tokenMapperFactory, 13);
        ConstantFactory snapshotSource = MapperSources.snapshotSource;
        ConstantFactory cacheSource = MapperSources.cacheSource;
        ConstantFactory deviceSource = MapperSources.deviceSource;
        ConstantFactory tokenSource = MapperSources.tokenSource;

        MapperFactory metricsMapperFactory = new MapperFactory(flowFactory, snapshotSource, cacheSource, deviceSource, tokenSource, 2);

        // Combines the API-backed provider with the mapper chain built from the MapperSources
        // constants.
        this.dispatcherProvider = sh.a_2.a(new DependencyFactory(providerProvider, metricsMapperFactory, 1));

        xm.a_2 mediatorProvider = sh.a_2.a(new ServiceProvider(networkModule, apiProvider, 10));

        ConstantFactory sessionFactory = MapperSources.sessionSource;
        ServiceFactory sessionMapperFactory = new ServiceFactory(sessionFactory, 10);

        // Created but not kept
        sh.a_2.a(new DependencyFactory(mediatorProvider, sessionMapperFactory, 2));

        this.flowProvider = sh.a_2.a(new ServiceProvider(networkModule, apiProvider, 9));

        this.notificationProvider = sh.a_2.a(new WiringFactory(surveyOTModule, httpConfigProvider, 1));

        this.lifecycleProvider = sh.a_2.a(LifecycleFactory.INSTANCE);

        // Shared by stateProvider and eventsHandlerProvider.
        this.useCaseFactory = new WiringFactory(screenFragmentsModule, lifecycleProvider,  3);

        this.stateProvider = sh.a_2.a(new DependencyFactory(notificationProvider, useCaseFactory, 4));

        this.bootstrapProvider = sh.a_2.a(new ServiceProvider(networkModule, contextHolder, 0));

        xm.a_2 screenSource = sh.a_2.a(new ElementFactory(domainViewModelsModule, httpConfigProvider, 1));

        // Uses screenSource from the line above, so these two lines must stay in this order.
        xm.a_2 elementFactory = sh.a_2.a(new ElementFactory(domainViewModelsModule, screenSource, 0));
        this.eventsProvider = sh.a_2.a(new DependencyFactory(elementFactory, dispatcherProvider, 9));

        // Created but not kept
        sh.a_2.a(new ServiceProvider(networkModule, httpConfigProvider, 1));

        this.featureFlagsProvider = sh.a_2.a(new ServiceProvider(networkModule, httpConfigProvider, 5));

        this.sessionStateProvider = sh.a_2.a(new ServiceProvider(networkModule, httpConfigProvider, 6));

        ConstantFactory cartStoreSource = CartStoreFactory.INSTANCE;
        // Created but not kept
        sh.a_2.a(new WiringFactory(surveyModule, cartStoreSource, 5));

        this.localeProvider = sh.a_2.a(CartFactories.emptyCartFactory);

        this.eventLogger = sh.a_2.a(CartFactories.cartFactory);

        // Variant 1 selects the non-Moshi branch of MoshiProvider; applicationScope() reads this
        // provider.
        this.connectivityProvider = sh.a_2.a(new MoshiProvider(domainScreenComposablesModule, 1));

        this.coordinatorProvider = sh.a_2.a(new ServiceProvider(networkModule, apiProvider, 8));

        this.trailFactory = new app.provider.ServiceFactory(repositoryProvider, storageHolder, sessionProvider, 4);

        // trailFactory must exist before this line.
        this.crashReporterProvider = sh.a_2.a(new app.provider.ServiceFactory(coordinatorProvider, connectivityProvider, trailFactory, 1));

        this.clockProvider = sh.a_2.a(FactoryConstants.second);

        this.uriProvider = sh.a_2.a(KeyValueModelFactory.INSTANCE);

        // Created but not kept
        sh.a_2.a(new ServiceFactory(httpConfigProvider, 17));

        this.wrapperProvider = new ServiceFactory(contextHolder, 6);
        this.wrapperChain = new ServiceFactory(wrapperProvider, 7);

        this.mediatorFactory = new WiringFactory(eventsModule, wrapperChain, 4);

        // Last step, because it needs both mediatorFactory and useCaseFactory.
        this.eventsHandlerProvider = sh.a_2.a(new DependencyFactory(mediatorFactory, useCaseFactory, 5));
    }

    // The accessor names do not match the provider names. This one reads repositoryProvider.
    public CustomerSession customerSession() {
        return (CustomerSession) repositoryProvider.get();
    }

    public CoroutineScope applicationScope() {
        return (CoroutineScope) connectivityProvider.get();
    }

    // Reads localeProvider, which is built from CartFactories.emptyCartFactory.
    public CartManager cartManager() {
        return (CartManager) localeProvider.get();
    }

    public ConfigRepository configRepository() {
        return (ConfigRepository) dispatcherProvider.get();
    }

    public Retrofit clientModel() {
        return (Retrofit) apiProvider.get();
    }

    public CartStateHolder cartStateHolder() {
        return (CartStateHolder) eventLogger.get();
    }

    public ShoppingListRepository shoppingListRepository() {
        return (ShoppingListRepository) eventsProvider.get();
    }

    public ReactiveStore reactiveStore() {
        return (ReactiveStore) uriProvider.get();
    }
}
