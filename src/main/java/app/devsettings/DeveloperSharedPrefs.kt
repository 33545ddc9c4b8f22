/*
 * Opens two app-private preference files from the injected Application: one for general developer
 * settings and one for mock API settings.
 */
package app.devsettings

import android.app.Application
import android.content.Context
import javax.inject.Inject

class DeveloperSharedPrefs @Inject constructor(application: Application) {

    val sharedPrefs =
        application.getSharedPreferences("DEVELOPER_SETTINGS", Context.MODE_PRIVATE)

    val mockApiSettings =
        application.getSharedPreferences("DEVELOPER_SETTINGS_MOCK_API", Context.MODE_PRIVATE)
}
