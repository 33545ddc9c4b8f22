/*
 * Wires the application's dependency graph by hand in one constructor and hands out eight objects
 * through typed accessors. Each input object is wrapped in an InstanceFactory, then factories are
 * chained so later ones take earlier providers as inputs. Every Provider field gets a DoubleCheck
 * wrapper that builds its value on the first get() and returns that same value afterwards. The
 * constructor order is a dependency order: a field passed to a factory before it is assigned would
 * hand that factory null. Accessors call get() on one provider and cast the result, so a
 * DoubleCheck-backed value is built only when first asked for.
 */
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

import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.InstanceFactory;
import dagger.internal.Provider;

import elements.ElementFactory;

import keyvalue.KeyValueModelFactory;

import lifecycle.LifecycleFactory;

import push.AppSolutionPush;

import app.shoppinglist.repository.ShoppingListRepository;

import app.state.ReactiveStore;

import kotlinx.coroutines.CoroutineScope;

import retrofit2.Retrofit;

import wiring.WiringFactory;

@SuppressWarnings({"unchecked", "rawtypes"})
public final class AppComponent {
    // Constructor arguments kept as they are; networkClient holds screenFragmentsModule,
    // analyticsTracker holds eventsModule and configProvider holds mapHostProvider, so the field
    // names do not say which argument they carry.
    public final Application application;
    public final BaseUrlProvider settingsStore;
    public final EmptyHolder deviceInfo;
    public final Config configProvider;
    public final ServiceModule networkClient;
    public final AppSolutionPush storage;
    public final AnalyticsModule analyticsTracker;

    // Every field of type Provider is assigned a DoubleCheck wrapper below, so repeated get()
    // calls share one instance for the life of this component.
    public final Provider eventsHandlerProvider;
    public final Provider httpConfigProvider;
    public final Provider userRepositoryProvider;
    public final Provider tokenProvider;
    public final Provider sessionProvider;
    public final Provider settingsProvider;
    public final Provider moshiProvider;
    public final Provider apiProvider;
    public final Provider interactorProvider;
    public final Provider dispatcherProvider;
    public final Provider cacheProvider;
    public final Provider syncProvider;
    public final Provider repositoryProvider;
    public final Provider clientProvider;
    public final Provider stateProvider;
    public final Provider bootstrapProvider;
    public final Provider eventsProvider;
    public final Provider featureFlagsProvider;
    public final Provider sessionStateProvider;
    public final Provider localeProvider;
    public final Provider eventLogger;
    public final Provider connectivityProvider;
    public final Provider coordinatorProvider;
    public final Provider crashReporterProvider;
    public final Provider clockProvider;
    public final Provider uriProvider;
    public final Provider flowProvider;
    public final Provider lifecycleProvider;

    // None of these is DoubleCheck-wrapped: the three holders return the wrapped constructor
    // argument, and whether the other factories reuse an instance across get() calls depends on
    // their own code.
    public final Factory contextHolder;
    public final Factory settingsHolder;
    public final Factory storageHolder;
    public final ServiceFactory dataMapperFactory;
    public final WiringFactory useCaseFactory;
    public final app.provider.ServiceFactory trailFactory;
    public final ServiceFactory wrapperProvider;
    public final ServiceFactory wrapperChain;
    public final WiringFactory mediatorFactory;
    public final Provider notificationProvider;

    // networkModule feeds every ServiceProvider and the Moshi-building MoshiProvider; each other
    // module goes to one or two factories, and two of them are also stored in fields.
    public AppComponent(ServiceModule networkModule, StartupConfig startupConfig, AnalyticsModule analyticsModule, LayoutDebugHelper domainViewModelsModule, com.lansano.otpublishers.headless.Internal.Helper.d_2 surveyModule, com.lansano.otpublishers.headless.Internal.Helper.d_2 surveyOTModule,  LayoutDebugHelper domainScreenComposablesModule, ServiceModule screenFragmentsModule, AnalyticsModule eventsModule, Application app, BaseUrlProvider settingsStore, EmptyHolder deviceInfo, Config mapHostProvider, AppSolutionPush storage) {
        this.application = app;
        this.settingsStore = settingsStore;
        this.deviceInfo = deviceInfo;
        this.configProvider = mapHostProvider;
        this.networkClient = screenFragmentsModule;
        this.storage = storage;
        this.analyticsTracker = eventsModule;

        // InstanceFactory.create rejects null, so app, deviceInfo, settingsStore, mapHostProvider
        // and storage must all be non-null or construction fails where each is wrapped.
        this.contextHolder = InstanceFactory.create(app);
        // httpConfigProvider is an input to the repository, client, interactor, notification and
        // screen-source providers among others, so it is built right after contextHolder and
        // before any of them.
        this.httpConfigProvider = DoubleCheck.provider(new ServiceProvider(networkModule, contextHolder, 2));

        // A chain in which each step wraps the previous one: dbProvider feeds
        // userRepositoryProvider, which feeds sessionProvider, which tokenProvider then combines
        // with the device-info holder.
        Provider dbProvider = DoubleCheck.provider(new WiringFactory(analyticsModule, contextHolder, 2));
        this.userRepositoryProvider = DoubleCheck.provider(new ServiceFactory(dbProvider, 2));

        this.sessionProvider = DoubleCheck.provider(new ServiceFactory(userRepositoryProvider, 3));

        Factory deviceInfoHolder = InstanceFactory.create(deviceInfo);
        this.tokenProvider = DoubleCheck.provider(new DependencyFactory(sessionProvider, deviceInfoHolder, 3));

        this.settingsHolder = InstanceFactory.create(settingsStore);
        this.settingsProvider = DoubleCheck.provider(new ServiceFactory(settingsHolder, 15));

        // repositoryProvider backs customerSession() and is also an input to cacheProvider, to the
        // builder factory behind syncProvider, and to trailFactory.
        this.repositoryProvider = DoubleCheck.provider(new ServiceProvider(networkModule, httpConfigProvider, 3));

        Factory mapHostHolder = InstanceFactory.create(mapHostProvider);
        // Not wrapped by DoubleCheck.provider, unlike most providers, and is passed directly to two factories.
        this.dataMapperFactory = new ServiceFactory(mapHostHolder, 16);

        this.cacheProvider = DoubleCheck.provider(new app.provider.ServiceFactory(repositoryProvider, settingsHolder, dataMapperFactory, 2));

        this.storageHolder = InstanceFactory.create(storage);
        // Unscoped and kept local; its only consumer is syncProvider in the next statement.
        app.provider.ServiceFactory dbBuilderFactory = new app.provider.ServiceFactory(repositoryProvider,  dataMapperFactory, storageHolder, 3);

        this.syncProvider = DoubleCheck.provider(new DependencyFactory(settingsHolder, dbBuilderFactory, 8));

        this.clientProvider = DoubleCheck.provider(new ServiceProvider(networkModule, httpConfigProvider, 4));

        // interactorProvider needs startupConfig plus six providers, which is why the httpConfig,
        // token, settings, cache, sync and client providers are all assigned above it.
        this.interactorProvider = DoubleCheck.provider(new HttpClientProvider(startupConfig, httpConfigProvider, tokenProvider, settingsProvider, cacheProvider, syncProvider, clientProvider));

        // Variant 0 builds the Moshi instance with the app's JSON adapters; DoubleCheck means that
        // adapter registration runs once however many consumers call get().
        this.moshiProvider = DoubleCheck.provider(new MoshiProvider(networkModule, 0));

        // apiProvider backs clientModel() as a Retrofit; article.ServiceProvider is a different
        // class from the unqualified ServiceProvider used elsewhere here.
        this.apiProvider = DoubleCheck.provider(new article.ServiceProvider(networkModule, moshiProvider, interactorProvider, settingsHolder));

        Provider providerProvider = DoubleCheck.provider(new ServiceProvider(networkModule, apiProvider, 7));

        // The constant mapper sources are combined without DoubleCheck into metricsMapperFactory,
        // which together with providerProvider makes dispatcherProvider; that provider backs
        // configRepository() and must exist before eventsProvider.
        ConstantFactory featureFlagSource = MapperSources.featureFlagSource;
        ServiceFactory tokenMapperFactory = new ServiceFactory(featureFlagSource, 12);
        ServiceFactory flowFactory = new ServiceFactory(tokenMapperFactory, 13);
        ConstantFactory snapshotSource = MapperSources.snapshotSource;
        ConstantFactory cacheSource = MapperSources.cacheSource;
        ConstantFactory deviceSource = MapperSources.deviceSource;
        ConstantFactory tokenSource = MapperSources.tokenSource;

        MapperFactory metricsMapperFactory = new MapperFactory(flowFactory, snapshotSource, cacheSource, deviceSource, tokenSource, 2);

        this.dispatcherProvider = DoubleCheck.provider(new DependencyFactory(providerProvider, metricsMapperFactory, 1));

        Provider mediatorProvider = DoubleCheck.provider(new ServiceProvider(networkModule, apiProvider, 10));

        ConstantFactory sessionFactory = MapperSources.sessionSource;
        ServiceFactory sessionMapperFactory = new ServiceFactory(sessionFactory, 10);

        // Created but not kept
        DoubleCheck.provider(new DependencyFactory(mediatorProvider, sessionMapperFactory, 2));

        this.flowProvider = DoubleCheck.provider(new ServiceProvider(networkModule, apiProvider, 9));

        this.notificationProvider = DoubleCheck.provider(new WiringFactory(surveyOTModule, httpConfigProvider, 1));

        // lifecycleProvider feeds the unscoped useCaseFactory, which is reused by both
        // stateProvider and eventsHandlerProvider.
        this.lifecycleProvider = DoubleCheck.provider(LifecycleFactory.INSTANCE);

        this.useCaseFactory = new WiringFactory(screenFragmentsModule, lifecycleProvider,  3);

        this.stateProvider = DoubleCheck.provider(new DependencyFactory(notificationProvider, useCaseFactory, 4));

        this.bootstrapProvider = DoubleCheck.provider(new ServiceProvider(networkModule, contextHolder, 0));

        // screenSource feeds elementFactory, which eventsProvider combines with
        // dispatcherProvider; eventsProvider backs shoppingListRepository().
        Provider screenSource = DoubleCheck.provider(new ElementFactory(domainViewModelsModule, httpConfigProvider, 1));

        Provider elementFactory = DoubleCheck.provider(new ElementFactory(domainViewModelsModule, screenSource, 0));
        this.eventsProvider = DoubleCheck.provider(new DependencyFactory(elementFactory, dispatcherProvider, 9));

        // Created but not kept
        DoubleCheck.provider(new ServiceProvider(networkModule, httpConfigProvider, 1));

        this.featureFlagsProvider = DoubleCheck.provider(new ServiceProvider(networkModule, httpConfigProvider, 5));

        this.sessionStateProvider = DoubleCheck.provider(new ServiceProvider(networkModule, httpConfigProvider, 6));

        ConstantFactory cartStoreSource = CartStoreFactory.INSTANCE;
        // Created but not kept
        DoubleCheck.provider(new WiringFactory(surveyModule, cartStoreSource, 5));

        // localeProvider wraps the empty-cart factory and backs cartManager(); eventLogger wraps
        // the cart factory and backs cartStateHolder().
        this.localeProvider = DoubleCheck.provider(CartFactories.emptyCartFactory);

        this.eventLogger = DoubleCheck.provider(CartFactories.cartFactory);

        // Variant 1 of MoshiProvider takes the LayoutDebugHelper and returns a CoroutineScope;
        // because of DoubleCheck, applicationScope() always gets the same scope.
        this.connectivityProvider = DoubleCheck.provider(new MoshiProvider(domainScreenComposablesModule, 1));

        this.coordinatorProvider = DoubleCheck.provider(new ServiceProvider(networkModule, apiProvider, 8));

        // trailFactory stays unscoped and is combined with coordinatorProvider and
        // connectivityProvider, so both must be assigned before this point.
        this.trailFactory = new app.provider.ServiceFactory(repositoryProvider, storageHolder, sessionProvider, 4);

        this.crashReporterProvider = DoubleCheck.provider(new app.provider.ServiceFactory(coordinatorProvider, connectivityProvider, trailFactory, 1));

        this.clockProvider = DoubleCheck.provider(FactoryConstants.second);

        this.uriProvider = DoubleCheck.provider(KeyValueModelFactory.INSTANCE);

        // Created but not kept
        DoubleCheck.provider(new ServiceFactory(httpConfigProvider, 17));

        // contextHolder feeds wrapperProvider, then wrapperChain, then mediatorFactory, all
        // unscoped; eventsHandlerProvider is assigned last because it needs both mediatorFactory
        // and useCaseFactory.
        this.wrapperProvider = new ServiceFactory(contextHolder, 6);
        this.wrapperChain = new ServiceFactory(wrapperProvider, 7);

        this.mediatorFactory = new WiringFactory(eventsModule, wrapperChain, 4);

        this.eventsHandlerProvider = DoubleCheck.provider(new DependencyFactory(mediatorFactory, useCaseFactory, 5));
    }

    // Each accessor calls get() on one provider and casts; if that provider yields a different
    // type, the cast throws ClassCastException at the call, not during construction.
    public CustomerSession customerSession() {
        return (CustomerSession) repositoryProvider.get();
    }

    public CoroutineScope applicationScope() {
        return (CoroutineScope) connectivityProvider.get();
    }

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
