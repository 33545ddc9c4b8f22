package injection

import android.content.Context
import androidx.lifecycle.ViewModelProvider
import app.config.EcomConfigStore
import app.devsettings.DeveloperSettingsRepository
import app.devsettings.DeveloperSharedPrefs
import app.di.AppComponent
import base.BaseActivity
import component.ComponentHolder
import digital.riag.appsolution.devsettings.DeveloperSettingsActivity
import injection.providers.AppDependencies

/** The developer settings screen's part of the graph, on top of the app's [AppComponent]: the stored settings. */
class DeveloperSettingsComponent(val appComponent: AppComponent) {
    /**
     * A getter, so each read makes a new repository over new preferences.
     */
    val developerSettingsRepository get() = DeveloperSettingsRepository(DeveloperSharedPrefs(appComponent.application))

    /** Fills the fields of [activity]'s base class. */
    fun inject(activity: BaseActivity) = activity.inject(appComponent)

    /** Fills the settings screen's fields: its stores and the factory of its view model, from the screen's dependencies. */
    fun inject(activity: DeveloperSettingsActivity) {
        // The base class's fields are filled first, and the screen's own fields after.
        inject(activity as BaseActivity)
        val dependencies = AppDependencies(appComponent)
        // Each cast throws ClassCastException when its provider yields another type.
        activity.developerSettingsRepo = dependencies.cacheProvider.get() as DeveloperSettingsRepository
        activity.featureFlagStore = appComponent.stateProvider.get() as EcomConfigStore
        activity.appConfigStore = appComponent.configRepository()
        activity.sessionStore = appComponent.customerSession()
        activity.viewModelFactory = dependencies.configProvider.get() as ViewModelProvider.Factory
    }

    /** Keeps the component of the application. */
    companion object : ComponentHolder<DeveloperSettingsComponent>() {
        /**
         * Built from the application's graph, found through the context.
         */
        override fun create(context: Context) = DeveloperSettingsComponent(context.appComponent())
    }
}
