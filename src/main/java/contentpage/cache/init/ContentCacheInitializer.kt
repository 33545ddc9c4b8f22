/*
 * Builds the AppLocator when the startup initializer runs, combining a new ScopeInjector with the
 * app component taken from the context.
 */
package contentpage.cache.init

import android.content.Context
import injection.appComponent
import modules.ScopeInjector
import startup.Initializer

internal object ContentCacheInitializer : Initializer<AppLocator>() {

    override fun create(context: Context): AppLocator {
        val appComponent = context.appComponent()
        return AppLocator(
            ScopeInjector(4),
            appComponent,
        )
    }
}
