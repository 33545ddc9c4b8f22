/*
 * Loads the app config and keeps only its store finder settings.
 */
package app.store.data

import app.article4.AppConfig
import app.article4.StoreConfig
import app.session.ConfigRepository
import app.exception.ApiError
import app.result.ApiResult
import app.result.Failure
import app.result.Success

class ConfigLoader(private val configRepo: ConfigRepository) {

    /**
     * A success value is cast to AppConfig, so a value of another type throws ClassCastException;
     * a Failure is returned unchanged.
     */
    suspend fun loadConfig(): ApiResult<ApiError, StoreConfig> =
        when (val configResult = configRepo.fetchConfig(null)) {
            is Success -> Success((configResult.value as AppConfig).storefinder)
            is Failure -> configResult
        }

}
