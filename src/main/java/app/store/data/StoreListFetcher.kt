package app.store.data

import app.exception.SilentApiError
import app.result.Failure
import app.result.Success
import app.session3.ErrorResult
import app.session3.SuccessResult
import kotlinx.coroutines.flow.FlowCollector
import store.StoreCacheKey.Cache as CACHED_STORES
import store.StoreCacheKey.Network as REMOTE_STORES

/**
 * Emits stores paired with the config they were mapped with, first from the cache and then from
 * remote.
 */
internal class StoreListFetcher (private val forceRefresh: Boolean, private val repository: StoreRepository) : suspend (FlowCollector<Any>) -> Unit {
    override suspend fun invoke(collector: FlowCollector<Any>) = collector.fetch()

    suspend fun FlowCollector<Any>.fetch() {
        // The cached list is read first so that collectors can show stores before the remote call
        // finishes.
        val result = repository.dataSource.storesApi.loadStores(CACHED_STORES.toString())
        if (result is Success) {
            val dtos = result.value
            // The config is loaded again for every emission, so each result carries the config it
            // was mapped with.
            // With forceRefresh set, the cached stores are not emitted and only the remote load
            // follows.
            if (!forceRefresh) when (val config = repository.configRepo.loadConfig()) {
                is Success -> emit(SuccessResult(repository.domainMapper.mapStores(dtos, config.value) to config.value))
                is Failure -> emit(ErrorResult(config.error))
            }
            // Then load the newest stores; silent errors are not reported
            when (val remote = repository.dataSource.storesApi.loadStores(REMOTE_STORES.toString())) {
                is Success -> {
                    val newestStores = remote.value
                    when (val config = repository.configRepo.loadConfig()) {
                        is Success -> emit(SuccessResult(repository.domainMapper.mapStores(newestStores, config.value) to config.value))
                        is Failure -> emit(ErrorResult(config.error))
                    }
                }
                is Failure -> if (remote.error !is SilentApiError) emit(ErrorResult(remote.error))
            }
        } else {
            // No cached stores: load them from remote
            when (val remote = repository.dataSource.storesApi.loadStores(REMOTE_STORES.toString())) {
                is Success -> {
                    // Without a cached list, every remote failure is emitted, including silent
                    // ones, because the collector has nothing else to show.
                    val newestStores = remote.value
                    when (val config = repository.configRepo.loadConfig()) {
                        is Success -> emit(SuccessResult(repository.domainMapper.mapStores(newestStores, config.value) to config.value))
                        is Failure -> emit(ErrorResult(config.error))
                    }
                }
                is Failure -> emit(ErrorResult(remote.error))
            }
        }
    }
}
