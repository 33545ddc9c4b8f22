package app.store.data

import app.article4.ConfigResponse
import app.article4.StoreConfig
import app.session.ConfigRepository
import result.ApiResult
import result.Failure
import result.Success

/**
 * Narrows the repository's full config response down to the store config.
 */
class ConfigLoader(private val configRepo: ConfigRepository) {

    /**
     * Passes failures through unchanged; on success unwraps only the config, assuming the value is
     * a ConfigResponse, otherwise the cast throws.
     */
    suspend fun loadConfig(): ApiResult<StoreConfig> =
        when (val configResult = configRepo.fetchConfig(null)) {
            is Success -> Success((configResult.value as ConfigResponse).config)
            is Failure -> configResult
        }

}
