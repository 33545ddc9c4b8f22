/*
 * Dagger Factory that serves many bindings from one class: the int id fixed at construction picks
 * which value of an AppComponent get() returns. get() switches on id and mostly calls one of six
 * helper methods. Each helper reads one component field or accessor and passes the value through
 * ArticleItemKt.requireNonNull. Ids 6 and 18 read the customer session inline, 19 and 22 read
 * component fields, and 24 to 26 ask Provider fields on the component. Only id and module are
 * stored, so every call reads the component again.
 */
package app.inject2;

import android.app.Application;

import app.account.CustomerSession;
import app.cart.CartManager;
import app.checks.ArticleItemKt;
import app.config.EcomConfigStore;
import app.di.AppComponent;
import dagger.internal.Factory;
import retrofit2.Retrofit;
import app.networkstate.ConnectivityStateFlow;
import push.AppSolutionPush;
import app.session.ConfigRepository;
import app.session.Config;
import app.session3.LogoutApi;
import app.shoppinglist.repository.ShoppingListRepository;
import app.state.ReactiveStore;

public final class ServiceProvider implements Factory {
    /**
     * Selects which binding get() returns; it is fixed for this instance and never range-checked.
     */
    public final int id;
    /**
     * Source of every value this factory returns; it is read again on each call, and this class
     * caches nothing.
     */
    public final AppComponent module;

    /**
     * Stores the id without checking it; any int is accepted and resolved by get().
     */
    public ServiceProvider(AppComponent appComponent, int i) {
        this.id = i;
        this.module = appComponent;
    }

    /**
     * Returns appComponent.application after ArticleItemKt.requireNonNull; cases 0, 7, 12 and
     * default run identical code, so the id never changes the result.
     */
    public final Application provideApplication() {
        int classId = this.id;
        AppComponent appComponent = this.module;
        // Every branch runs the same code, so a case added here changes nothing unless its body
        // differs.
        switch (classId) {
            case 0: {
                Application application = appComponent.application;
                ArticleItemKt.requireNonNull(application);
                return application;
            }
            case 7: {
                Application application = appComponent.application;
                ArticleItemKt.requireNonNull(application);
                return application;
            }
            case 12: {
                Application application = appComponent.application;
                ArticleItemKt.requireNonNull(application);
                return application;
            }
            default: {
                Application application = appComponent.application;
                ArticleItemKt.requireNonNull(application);
                return application;
            }
        }
    }

    /**
     * Returns the API client, appComponent.clientModel(), whatever the id.
     */
    public final Retrofit provideCache() {
        int classId = this.id;
        AppComponent appComponent = this.module;
        // Cases 3, 9 and 15 repeat the default branch line for line.
        switch (classId) {
            case 3: {
                Retrofit cache = appComponent.clientModel();
                ArticleItemKt.requireNonNull(cache);
                return cache;
            }
            case 9: {
                Retrofit cache = appComponent.clientModel();
                ArticleItemKt.requireNonNull(cache);
                return cache;
            }
            case 15: {
                Retrofit cache = appComponent.clientModel();
                ArticleItemKt.requireNonNull(cache);
                return cache;
            }
            default: {
                Retrofit cache = appComponent.clientModel();
                ArticleItemKt.requireNonNull(cache);
                return cache;
            }
        }
    }

    /**
     * Returns appComponent.configRepository() after ArticleItemKt.requireNonNull; id 23 reaches
     * the default branch here, which does the same as cases 2 and 14.
     */
    public final ConfigRepository provideDispatcher() {
        int classId = this.id;
        AppComponent appComponent = this.module;
        switch (classId) {
            case 2: {
                ConfigRepository configRepository = appComponent.configRepository();
                ArticleItemKt.requireNonNull(configRepository);
                return configRepository;
            }
            case 14: {
                ConfigRepository configRepository = appComponent.configRepository();
                ArticleItemKt.requireNonNull(configRepository);
                return configRepository;
            }
            default: {
                ConfigRepository configRepository = appComponent.configRepository();
                ArticleItemKt.requireNonNull(configRepository);
                return configRepository;
            }
        }
    }

    /**
     * Returns appComponent.cartManager(); with id 21 the switch falls to default, which runs the
     * same three steps as cases 1, 8 and 13.
     */
    public final CartManager provideScheduler() {
        int classId = this.id;
        AppComponent appComponent = this.module;
        switch (classId) {
            case 1: {
                CartManager cartManager = appComponent.cartManager();
                ArticleItemKt.requireNonNull(cartManager);
                return cartManager;
            }
            case 8: {
                CartManager cartManager = appComponent.cartManager();
                ArticleItemKt.requireNonNull(cartManager);
                return cartManager;
            }
            case 13: {
                CartManager cartManager = appComponent.cartManager();
                ArticleItemKt.requireNonNull(cartManager);
                return cartManager;
            }
            default: {
                CartManager cartManager = appComponent.cartManager();
                ArticleItemKt.requireNonNull(cartManager);
                return cartManager;
            }
        }
    }

    /**
     * Returns appComponent.shoppingListRepository(); id 28 takes the default branch, which is
     * identical to cases 4, 10 and 16.
     */
    public final ShoppingListRepository provideRepository() {
        int classId = this.id;
        AppComponent appComponent = this.module;
        switch (classId) {
            case 4: {
                ShoppingListRepository shoppingListRepository = appComponent.shoppingListRepository();
                ArticleItemKt.requireNonNull(shoppingListRepository);
                return shoppingListRepository;
            }
            case 10: {
                ShoppingListRepository shoppingListRepository = appComponent.shoppingListRepository();
                ArticleItemKt.requireNonNull(shoppingListRepository);
                return shoppingListRepository;
            }
            case 16: {
                ShoppingListRepository shoppingListRepository = appComponent.shoppingListRepository();
                ArticleItemKt.requireNonNull(shoppingListRepository);
                return shoppingListRepository;
            }
            default: {
                ShoppingListRepository shoppingListRepository = appComponent.shoppingListRepository();
                ArticleItemKt.requireNonNull(shoppingListRepository);
                return shoppingListRepository;
            }
        }
    }

    /**
     * Returns appComponent.reactiveStore(). get() also sends every unlisted id here, and such ids
     * take this method's default branch as well.
     */
    public final ReactiveStore provideHandler() {
        int classId = this.id;
        AppComponent appComponent = this.module;
        switch (classId) {
            case 5: {
                ReactiveStore reactiveStore = appComponent.reactiveStore();
                ArticleItemKt.requireNonNull(reactiveStore);
                return reactiveStore;
            }
            case 11: {
                ReactiveStore reactiveStore = appComponent.reactiveStore();
                ArticleItemKt.requireNonNull(reactiveStore);
                return reactiveStore;
            }
            case 17: {
                ReactiveStore reactiveStore = appComponent.reactiveStore();
                ArticleItemKt.requireNonNull(reactiveStore);
                return reactiveStore;
            }
            default: {
                ReactiveStore reactiveStore = appComponent.reactiveStore();
                ArticleItemKt.requireNonNull(reactiveStore);
                return reactiveStore;
            }
        }
    }

    /**
     * Id to value mapping: 0, 7, 12 and 20 give the application; 1, 8, 13 and 21 the cart manager;
     * 2, 14 and 23 the config repository; 3, 9, 15 and 27 the API client; 4, 10, 16 and 28 the shopping
     * list repository; 6 and 18 the customer session; 19 storage; 22 configProvider; 24 to 26
     * values from other providers. Ids 5, 11 and 17 give the reactive store. So does any id
     * outside 0 to 28, negative ones included, so get() does not fail for them.
     */
    @Override
    public final Object get() {
        // Trace: with id 13 this switch calls provideScheduler(), whose own switch matches case 13
        // and returns appComponent.cartManager(). With id 40 both switches take their default, and
        // the result is appComponent.reactiveStore().
        int classId = this.id;
        AppComponent appComponent = this.module;
        switch (classId) {
            case 0:
                return provideApplication();
            case 1:
                return provideScheduler();
            case 2:
                return provideDispatcher();
            case 3:
                return provideCache();
            case 4:
                return provideRepository();
            case 5:
                return provideHandler();
            // Inside this case the inner switch on the same id always takes case 6, and its
            // default does the same work, so the session comes from appComponent.customerSession()
            // either way.
            case 6: {
                CustomerSession customerSession;
                switch (classId) {
                    case 6:
                        customerSession = appComponent.customerSession();
                        ArticleItemKt.requireNonNull(customerSession);
                        break;
                    default:
                        customerSession = appComponent.customerSession();
                        ArticleItemKt.requireNonNull(customerSession);
                        break;
                }
                return customerSession;
            }
            case 7:
                return provideApplication();
            case 8:
                return provideScheduler();
            case 9:
                return provideCache();
            case 10:
                return provideRepository();
            case 11:
                return provideHandler();
            case 12:
                return provideApplication();
            case 13:
                return provideScheduler();
            case 14:
                return provideDispatcher();
            case 15:
                return provideCache();
            case 16:
                return provideRepository();
            case 17:
                return provideHandler();
            // For id 18 the inner switch takes its default branch, which matches case 6, so ids 6
            // and 18 give the same session.
            case 18: {
                CustomerSession customerSession;
                switch (classId) {
                    case 6:
                        customerSession = appComponent.customerSession();
                        ArticleItemKt.requireNonNull(customerSession);
                        break;
                    default:
                        customerSession = appComponent.customerSession();
                        ArticleItemKt.requireNonNull(customerSession);
                        break;
                }
                return customerSession;
            }
            // Reads the storage field directly rather than an accessor, so whatever was assigned
            // to it on the component is returned.
            case 19: {
                AppSolutionPush appSolutionPush = appComponent.storage;
                ArticleItemKt.requireNonNull(appSolutionPush);
                return appSolutionPush;
            }
            case 20:
                return provideApplication();
            case 21:
                return provideScheduler();
            // Returns the component's configProvider field, typed as Config, after
            // ArticleItemKt.requireNonNull.
            case 22: {
                Config webViewConfigHolder = appComponent.configProvider;
                ArticleItemKt.requireNonNull(webViewConfigHolder);
                return webViewConfigHolder;
            }
            case 23:
                return provideDispatcher();
            // Ids 24 to 26 call get() on a Provider held by the component on every request, so
            // whether the same instance comes back is up to that provider; the cast throws
            // ClassCastException if it yields another type.
            case 24: {
                EcomConfigStore ecomConfigStore = (EcomConfigStore) appComponent.stateProvider.get();
                ArticleItemKt.requireNonNull(ecomConfigStore);
                return ecomConfigStore;
            }
            case 25: {
                LogoutApi logoutApi = (LogoutApi) appComponent.flowProvider.get();
                ArticleItemKt.requireNonNull(logoutApi);
                return logoutApi;
            }
            case 26: {
                ConnectivityStateFlow connectivityStateFlow = (ConnectivityStateFlow) appComponent.bootstrapProvider.get();
                ArticleItemKt.requireNonNull(connectivityStateFlow);
                return connectivityStateFlow;
            }
            case 27:
                return provideCache();
            case 28:
                return provideRepository();
            default:
                return provideHandler();
        }
    }
}
