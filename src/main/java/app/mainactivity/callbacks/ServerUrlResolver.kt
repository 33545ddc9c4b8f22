/*
 * Resolves the API and web base URLs from the environment chosen in developer settings. Each call
 * asks getApiMode again, so a changed setting applies on the next call without a new resolver.
 * Custom and feature environments read their API URL from shared preferences under fixed keys. For
 * the web URL, both of them use the dev endpoint.
 */
package app.mainactivity.callbacks

import app.devsettings.EnvironmentCustom as CustomEnvironment
import app.devsettings.EnvironmentDev as DevEnvironment
import app.devsettings.DeveloperSettingsRepository
import app.devsettings.DeveloperSharedPrefs
import app.devsettings.EnvironmentFeature as FeatureEnvironment
import app.devsettings.EnvironmentPreview as PreviewEnvironment
import app.devsettings.EnvironmentProd as ProductionEnvironment
import app.session3.BaseUrlProvider
import digital.riag.appsolution.MainApplication

class ServerUrlResolver(application: MainApplication) : BaseUrlProvider {

    val resolver = DeveloperSettingsRepository(DeveloperSharedPrefs(application))

    override fun getApiUrl(): String {
        return when(resolver.getApiMode()){
            is CustomEnvironment-> (resolver.sharedPrefs).sharedPrefs.getString("KEY_CUSTOM_URL", null)?:"http://10.0.2.2:8080/"
            is DevEnvironment->ServerEndpoints.DEV.apiUrl
            is PreviewEnvironment->ServerEndpoints.PREVIEW.apiUrl
            is ProductionEnvironment->ServerEndpoints.PROD.apiUrl
            is FeatureEnvironment->(resolver.sharedPrefs).sharedPrefs.getString("KEY_FEATURE_ENVIRONMENT", null)?: ""
        }
    }

    override fun getWebUrl(): String {
        // The when has no else branch, so adding an environment type stops compilation here until
        // it is handled.
        return when (resolver.getApiMode()) {
            is CustomEnvironment -> ServerEndpoints.DEV.webUrl
            is DevEnvironment -> ServerEndpoints.DEV.webUrl
            is PreviewEnvironment -> ServerEndpoints.PREVIEW.webUrl
            is ProductionEnvironment -> ServerEndpoints.PROD.webUrl
            FeatureEnvironment -> ServerEndpoints.DEV.webUrl
        }
    }
}
