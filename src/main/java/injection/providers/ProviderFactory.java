/*
 * Resolves one dependency from an AppComponent, picked by an integer id fixed at construction, so
 * one class can act as many providers. get switches on the id, and several ids share a branch and
 * so return the same object. Each branch passes the value to ArticleItemKt.checkNotNull before
 * returning it, and ids with no branch fall back to the clock provider. Both helpers,
 * provideContext and provideSessionStore, do the same lookup on every path, so their result does
 * not depend on the id.
 */
package injection.providers;

import android.app.Application;
import android.content.Context;

import app.di.AppComponent;
import app.mainactivity.callbacks.EmptyHolder;
import app.networkstate.ConnectivityStateFlow;

import app.cart.CartManager;
import com.squareup.moshi.Moshi;
import dagger.internal.Factory;
import app.account.CustomerSession;
import app.session.ConfigRepository;
import app.session.CustomerRepository;
import app.session.TimeProvider;
import app.session.Config;
import app.installation.InstallationIdProvider;
import push.AppSolutionPush;
import app.rating.AppRatingRepositoryImpl;
import kotlinx.coroutines.CoroutineScope;
import retrofit2.Retrofit;
import app.shoppinglist.repository.ShoppingListRepository;
import storage.AppStorage;
import util.ArticleItemKt;

public final class ProviderFactory implements Factory {

    /**
     * Selects the branch in get; for example ids 4 and 13 both yield the Application.
     */
    public final int providerId;

    public final AppComponent module;

    public ProviderFactory(AppComponent module, int providerId) {
        super();
        this.providerId = providerId;
        this.module = module;
    }

    /**
     * The 2/12 branch and the fallback both read module.contextHolder and null-check it, so any
     * id, including 17 routed here from get, gives the same Context.
     */
    public final Context provideContext() {
        int i = this.providerId;
        Context context = null;
        switch (i) {
            case 2:
            case 12: {
                context = (Context) this.module.contextHolder.get();
                ArticleItemKt.checkNotNull(context);
                return context;
            }
        }
        context = (Context) this.module.contextHolder.get();
        ArticleItemKt.checkNotNull(context);
        return context;
    }

    /**
     * Ids 11, 15 and 19 take the first branch and all others, such as 21 from get, take the
     * second, but both call module.clientModel and null-check it, so the Retrofit returned is the
     * same either way.
     */
    public final Retrofit provideSessionStore() {
        int i = this.providerId;
        Retrofit sessionStore = null;
        if (i == 11 || i == 15 || i == 19) {
            sessionStore = this.module.clientModel();
            ArticleItemKt.checkNotNull(sessionStore);
            return sessionStore;
        }
        sessionStore = this.module.clientModel();
        ArticleItemKt.checkNotNull(sessionStore);
        return sessionStore;
    }

    /**
     * Returns the dependency for providerId; AppDependencies, for example, builds factories with
     * ids 0 to 6.
     */
    @Override
    public final Object get() {
        switch (this.providerId) {
            // Case 0 builds a new AppRatingRepositoryImpl over a fresh AppStorage on every call,
            // while the other cases hand out what the module holds or supplies.
            case 0: {
                this.module.getClass();
                AppRatingRepositoryImpl repository = new AppRatingRepositoryImpl(new AppStorage(this.module.application));
                this.module.analyticsTracker.getClass();
                return repository;
            }
            // Ids 1 and 8 both return module.storage as is, so they give the same push instance.
            case 1: 
            case 8: {
                AppSolutionPush pushManager = this.module.storage;
                ArticleItemKt.checkNotNull(pushManager);
                return pushManager;
            }
            case 2: 
            case 12: 
            case 17: {
                return this.provideContext();
            }
            case 3: {
                CoroutineScope scope = this.module.applicationScope();
                ArticleItemKt.checkNotNull(scope);
                return scope;
            }
            case 4: 
            case 13: {
                Application application = this.module.application;
                ArticleItemKt.checkNotNull(application);
                return application;
            }
            case 5: 
            case 18: {
                ConfigRepository configRepository = this.module.configRepository();
                ArticleItemKt.checkNotNull(configRepository);
                return configRepository;
            }
            case 6: 
            case 28: {
                // Branches that read a module provider cast its result, so a provider bound to
                // another type fails here with ClassCastException.
                ConnectivityStateFlow networkStateManager = (ConnectivityStateFlow) this.module.bootstrapProvider.get();
                ArticleItemKt.checkNotNull(networkStateManager);
                return networkStateManager;
            }
            case 7: 
            case 23: {
                CustomerSession customerSession = this.module.customerSession();
                ArticleItemKt.checkNotNull(customerSession);
                return customerSession;
            }
            case 9: 
            case 27: {
                InstallationIdProvider installationIdProvider = (InstallationIdProvider) this.module.sessionProvider.get();
                ArticleItemKt.checkNotNull(installationIdProvider);
                return installationIdProvider;
            }
            case 10: 
            case 14: {
                Moshi moshi = (Moshi) this.module.moshiProvider.get();
                ArticleItemKt.checkNotNull(moshi);
                return moshi;
            }
            case 11: 
            case 15: 
            case 19: 
            case 21: {
                return this.provideSessionStore();
            }
            case 16: {
                // Ids 16, 22, 7 and 23 call module methods instead of reading fields, so what they
                // return is decided inside AppComponent.
                ShoppingListRepository shoppingListRepository = this.module.shoppingListRepository();
                ArticleItemKt.checkNotNull(shoppingListRepository);
                return shoppingListRepository;
            }
            case 20: {
                TimeProvider storeRepository = (TimeProvider) this.module.clockProvider.get();
                ArticleItemKt.checkNotNull(storeRepository);
                return storeRepository;
            }
            case 22: {
                CartManager cartManager = this.module.cartManager();
                ArticleItemKt.checkNotNull(cartManager);
                return cartManager;
            }
            case 24: {
                EmptyHolder emptyHolder = this.module.deviceInfo;
                ArticleItemKt.checkNotNull(emptyHolder);
                return emptyHolder;
            }
            case 25: {
                // Case 25 returns module.configProvider itself as a Config, without calling get on
                // it.
                Config webViewConfigHolder = this.module.configProvider;
                ArticleItemKt.checkNotNull(webViewConfigHolder);
                return webViewConfigHolder;
            }
            case 26: {
                CustomerRepository customerRepository = (CustomerRepository) this.module.crashReporterProvider.get();
                ArticleItemKt.checkNotNull(customerRepository);
                return customerRepository;
            }
        }
        // Unknown ids, including any above 28, fall back to the clock, the same as id
        // 20.
        TimeProvider storeRepository = (TimeProvider) this.module.clockProvider.get();
        ArticleItemKt.checkNotNull(storeRepository);
        return storeRepository;
    }
}
