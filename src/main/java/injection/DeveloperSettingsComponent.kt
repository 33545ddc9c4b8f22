package injection

import android.content.Context
import app.devsettings.DeveloperSettingsRepository
import app.devsettings.DeveloperSharedPrefs
import app.di.AppComponent
import base.BaseActivity
import component.ComponentHolder

/** The developer settings screen's part of the graph, on top of the app's [AppComponent]: the stored settings. */
class DeveloperSettingsComponent(val appComponent: AppComponent) {
    val developerSettingsRepository get() = DeveloperSettingsRepository(DeveloperSharedPrefs(appComponent.application))

    /** Fills the fields of [activity]'s base class. */
    fun inject(activity: BaseActivity) = activity.inject(appComponent)

    /** Keeps the component of the application. */
    companion object : ComponentHolder<DeveloperSettingsComponent>() {
        override fun create(context: Context) = DeveloperSettingsComponent(context.appComponent())
    }
}
