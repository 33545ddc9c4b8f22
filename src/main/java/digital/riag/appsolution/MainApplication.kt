package digital.riag.appsolution

import analytics.AnalyticsModule
import android.app.Application
import app.di.AppComponent
import app.di.StartupConfig
import app.mainactivity.callbacks.EmptyHolder
import app.mainactivity.callbacks.LayoutDebugHelper
import app.mainactivity.callbacks.ServerUrlResolver
import app.mainactivity.callbacks.ServiceModule
import app.mainactivity.callbacks.TrustedDomains
import app.session.BasicAuthCredentials
import app.session.Config
import app.session.WebViewConfig
import com.lansano.otpublishers.headless.Internal.Helper.d_2
import di.ComponentProvider
import push.AppSolutionPush

/** The app: builds the dependency graph once, with its modules and what the app hands it. */
open class MainApplication : Application(), ComponentProvider {
    /**
     * Kotlin's default lazy mode is synchronized, so the graph is built once on first read, even
     * if several threads read it.
     */
    override val appComponent: AppComponent by lazy {
        // Arguments are positional and several types appear twice, so swapping two of the same
        // type still compiles; keep the constructor's order.
        AppComponent(
            ServiceModule(), StartupConfig(), AnalyticsModule(), LayoutDebugHelper.INSTANCE, d_2(), d_2(),
            LayoutDebugHelper.INSTANCE, ServiceModule(), AnalyticsModule(), this, ServerUrlResolver(this), EmptyHolder(),
            Config(
                WebViewConfig(
                    TrustedDomains.GAMIFICATION_DOMAINS.toList(),
                    TrustedDomains.NO_DOMAINS.toList(),
                    TrustedDomains.SHOP_DOMAINS.toList(),
                    "/",
                    BasicAuthCredentials("", ""),
                ),
            ),
            AppSolutionPush(this),
        )
    }
}
