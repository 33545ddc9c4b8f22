package app.stores.di

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.api.CustomerApi
import app.article.ServiceFactory
import app.connect.LoginViewModel
import app.di.AppComponent
import app.mainactivity.callbacks.DependencyFactory
import app.session2.CustomerSyncer
import com.squareup.moshi.Moshi
import dagger.internal.DoubleCheck
import dagger.internal.MapProviderFactory
import dagger.internal.Provider
import pelnerio.JoeRepository

/**
 * The login screens' part of the graph, on top of the app's [AppComponent] (whose `settingsStore` is
 * the base URL setting): the Joe repository and the factory of the login view model.
 */
class StoresComponent(val sessionModule: AppComponent) {
    /**
     * DoubleCheck builds the repository once, on the first get, and every login view model shares
     * that instance.
     */
    private val joeRepository = DoubleCheck.provider(Provider {
        JoeRepository(
            sessionModule.clientModel().create(CustomerApi::class.java),
            sessionModule.trailFactory.get() as CustomerSyncer,
            sessionModule.moshiProvider.get() as Moshi,
        )
    })

    /**
     * 1 is the number of entries put below. The key is the view model's class, which is what the
     * factory looks it up by.
     */
    private val viewModels = MapProviderFactory.builder<Class<*>, ViewModel>(1)
        .put(LoginViewModel::class.java, DependencyFactory(joeRepository, sessionModule.storageHolder, 11) as Provider<ViewModel>)
        .build()

    /**
     * Each get builds a new factory over the same map of providers.
     */
    val viewModelFactory = Provider { ServiceFactory.create(viewModels).get() as ViewModelProvider.Factory }
}
