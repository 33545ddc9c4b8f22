package di

import android.content.Context
import digital.riag.appsolution.MainApplication
import injection.providers.AppDependencies

/** Makes a screen's dependencies on top of the app's graph. */
object AppDependenciesFactory {
    /**
     * Throws ClassCastException if the application is not a MainApplication.
     */
    fun create(context: Context): Any = AppDependencies((context.applicationContext as MainApplication).appComponent)
}
