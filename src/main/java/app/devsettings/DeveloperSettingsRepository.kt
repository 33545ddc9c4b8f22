/*
 * Reads and writes the developer API environment and the test login in the developer shared
 * preferences. On read, the stored tag string is mapped back to an environment object. Writes
 * commit synchronously.
 */
package app.devsettings

import androidx.core.content.edit
import javax.inject.Inject
import app.logs.AppLogger

class DeveloperSettingsRepository @Inject constructor(
    val sharedPrefs: DeveloperSharedPrefs,
) {
    /**
     * A missing key yields prod, and so does an unknown tag after it is logged. getApiMode never
     * throws on bad stored data.
     */
    fun getApiMode(): EnvironmentType = when (val apiMode = sharedPrefs.sharedPrefs.getString("KEY_API_MODE", null)) {
        null -> EnvironmentProd
        "custom" -> EnvironmentCustom
        "dev" -> EnvironmentDev
        "preview" -> EnvironmentPreview
        "prod" -> EnvironmentProd
        "featureEnv" -> EnvironmentFeature
        else -> {
            AppLogger.logger.warn("Unexpected api mode $apiMode received from shared preferences, falling back to default")
            EnvironmentProd
        }
    }

    /**
     * An absent user or password becomes an empty string, never null.
     */
    fun getTestCredentials(): Pair<String, String> {
        return Pair(
            sharedPrefs.sharedPrefs.getString("KEY_TEST_USER", null).orEmpty(),
            sharedPrefs.sharedPrefs.getString("KEY_TEST_PASSWORD", null).orEmpty(),
        )
    }

    fun setApiMode(apiMode: EnvironmentType) {
        // commit = true writes to disk before returning, on the calling thread.
        sharedPrefs.sharedPrefs.edit(commit = true) {
            putString("KEY_API_MODE", apiMode.tag)
        }
    }
}
