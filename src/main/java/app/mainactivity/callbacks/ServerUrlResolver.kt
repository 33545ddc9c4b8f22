package app.mainactivity.callbacks

import app.devsettings.CustomEnvironment
import app.devsettings.DevEnvironment
import app.devsettings.DeveloperSettingsRepository
import app.devsettings.DeveloperSharedPrefs
import app.devsettings.FeatureEnvironment
import app.devsettings.PreviewEnvironment
import app.devsettings.ProductionEnvironment
import app.session3.BaseUrlProvider
import digital.riag.appsolution.MainApplication

class ServerUrlResolver(application: MainApplication) : BaseUrlProvider {
    val urls = ServerEndpoints
    val resolver = DeveloperSettingsRepository(DeveloperSharedPrefs(application))

    /**
     * API base URL for the mode stored in developer settings. Custom mode reads KEY_CUSTOM_URL and
     * falls back to a fixed local URL. Feature mode reads KEY_FEATURE_ENVIRONMENT and yields an
     * empty string when unset.
     */
    override fun getApiUrl(): String {
        return when(resolver.getApiMode()){
            is CustomEnvironment-> (resolver.sharedPrefs).settings.getString("KEY_CUSTOM_URL", null)?:"http://10.0.2.2:8080/"
            is DevEnvironment->urls.devEndpoint.apiUrl
            is PreviewEnvironment->urls.previewEndpoint.apiUrl
            is ProductionEnvironment->urls.productionEndpoint.apiUrl
            is FeatureEnvironment->(resolver.sharedPrefs).settings.getString("KEY_FEATURE_ENVIRONMENT", null)?: ""
        }
    }

    /**
     * Custom and feature modes both use the dev web URL; only their API URL can be configured.
     */
    override fun getWebUrl(): String {
        return when (resolver.getApiMode()) {
            is CustomEnvironment -> urls.devEndpoint.webUrl
            is DevEnvironment -> urls.devEndpoint.webUrl
            is PreviewEnvironment -> urls.previewEndpoint.webUrl
            is ProductionEnvironment -> urls.productionEndpoint.webUrl
            FeatureEnvironment -> urls.devEndpoint.webUrl
        }
    }
}
