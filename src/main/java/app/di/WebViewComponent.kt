package app.di

import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.article.ServiceFactory
import app.executor.ComposerUtils
import app.installation.InstallationIdProvider
import app.networkstate.ConnectivityStateFlow
import app.session.CustomerRepository
import app.session.TimeProvider
import app.session3.WebViewCookieRepo
import app.webview.SsoWebViewModel
import app.webview.UrlAllowlistChecker
import base.BaseActivity
import component.ComponentHolder
import dagger.internal.DoubleCheck
import dagger.internal.MapProviderFactory
import dagger.internal.Provider
import digital.riag.appsolution.webview.WebViewActivity
import java.security.SecureRandom

/** The web view screens' part of the graph, on top of the app's [AppComponent]: the web view's view model. */
class WebViewComponent(val appComponent: AppComponent) {
    /**
     * DoubleCheck builds the checker on the first get and returns that same instance afterwards,
     * so all view models of this component share one checker and one SecureRandom.
     */
    private val urlChecker = DoubleCheck.provider(Provider {
        UrlAllowlistChecker(
            appComponent.configProvider,
            appComponent.customerSession(),
            appComponent.clockProvider.get() as TimeProvider,
            appComponent.crashReporterProvider.get() as CustomerRepository,
            SecureRandom(),
        )
    })

    /**
     * The 1 is the expected number of entries and matches the single view model put below.
     */
    private val viewModels = MapProviderFactory.builder<Class<*>, ViewModel>(1)
        .put(SsoWebViewModel::class.java, Provider {
            // Not scoped: each get builds a new SsoWebViewModel from the dependencies current at
            // that moment.
            SsoWebViewModel(
                urlChecker.get() as UrlAllowlistChecker,
                appComponent.deviceInfo,
                appComponent.sessionProvider.get() as InstallationIdProvider,
                appComponent.dataMapperFactory.get() as WebViewCookieRepo,
                appComponent.customerSession(),
                appComponent.bootstrapProvider.get() as ConnectivityStateFlow,
            )
        } as Provider<ViewModel>)
        .build()

    val viewModelFactoryProvider = Provider { ServiceFactory.create(viewModels).get() as ViewModelProvider.Factory }

    /** Fills the fields of [activity]'s base class. */
    fun inject(activity: BaseActivity) = activity.inject(appComponent)

    /** Fills the web view screen's fields and those of its base class. */
    fun inject(activity: WebViewActivity) {
        // The base class is filled first, then the screen's own factory field.
        inject(activity as BaseActivity)
        activity.viewModelFactory = viewModelFactoryProvider.get()
    }
}

/** Keeps the [WebViewComponent] of the application. */
object WebViewComponentHolder : ComponentHolder<WebViewComponent>() {
    /**
     * The application context must implement ComponentProvider, or the cast inside fromContext
     * throws ClassCastException.
     */
    override fun create(context: Context) = WebViewComponent(ComposerUtils.fromContext(context))
}
