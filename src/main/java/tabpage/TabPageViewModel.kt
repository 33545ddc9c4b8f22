/*
 * Holds the tab page state for the fragment and fills it from TabPageApi, choosing cache or
 * network by passing the name of a StoreCacheKey and converting responses with TabPageMapper.
 * State starts at Idle and is replaced by a SuccessState or an ErrorState as results arrive. Each
 * result also writes false to the loading flag. currentTabPosition and refreshCount are copied
 * into every SuccessState at the moment it is built.
 */
package tabpage

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import api.TabPageApi
import app.exception.ApiError
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import mapper.TabPageMapper
import app.exception.NetworkException
import app.result.Failure
import app.result.Success
import store.StoreCacheKey

class TabPageViewModel(
        val api: TabPageApi,
        val tabPageMapper: TabPageMapper,
) : ViewModel() {

    /**
     * The mutable flow is written only inside loadTabPage, and the fragment collects the read-only
     * view.
     */
    val tabPageState = MutableStateFlow<TabPageState>(Idle)
    val tabPageStateFlow: StateFlow<TabPageState> = tabPageState

    val loading = MutableStateFlow(false)
    val loadingFlow: StateFlow<Boolean> = loading

    /**
     * The fragment writes this on tab selection, and each later SuccessState snapshots it.
     */
    var currentTabPosition: Int = 0
    /**
     * Copied unchanged into each SuccessState built here.
     */
    var refreshCount: Int = 0

    /**
     * With forceUpdate, only the network is queried and its result replaces the state either way.
     * Without forceUpdate, the call does nothing if the state is already a SuccessState. Otherwise
     * the cache is tried first, followed by the network.
     */
    fun loadTabPage(codeName: String, forceUpdate: Boolean) {
        viewModelScope.launch {
            // load from cache -> if success show page
            // load from api -> if success show page
            // if other state show error state

            if (forceUpdate || tabPageStateFlow.value !is SuccessState) {
                if (forceUpdate) {
                    // The key is passed as its toString name, which selects network rather than
                    // cache.
                    val result = api.getTabPage(codeName, StoreCacheKey.Network.toString())
                    when (result) {
                        is Success -> {
                            tabPageState.value = SuccessState(tabPageMapper.map(result.value), currentTabPosition, refreshCount)
                            loading.value = false
                        }
                        is Failure -> {
                            tabPageState.value = ErrorState(result.error)
                            loading.value = false
                        }
                    }
                } else {
                    // load from cache -> if success show page
                    val cacheResult = api.getTabPage(codeName, StoreCacheKey.Cache.toString())
                    when (cacheResult) {
                        is Success -> {
                            // The cached page is shown right away, before the network request is
                            // made.
                            tabPageState.value = SuccessState(tabPageMapper.map(cacheResult.value), currentTabPosition, refreshCount)
                            loading.value = false

                            // load from api -> if success show page
                            val networkResult = api.getTabPage(codeName, StoreCacheKey.Network.toString())
                            when (networkResult) {
                                is Success -> {
                                    tabPageState.value = SuccessState(tabPageMapper.map(networkResult.value), currentTabPosition, refreshCount)
                                    loading.value = false
                                }
                                is Failure -> {
                                    // A NetworkException keeps the cached page on screen, for
                                    // example when the device is offline. Any other error replaces
                                    // the page with an ErrorState.
                                    if (networkResult.error !is NetworkException) {
                                        tabPageState.value = ErrorState(networkResult.error)
                                        loading.value = false
                                    }
                                }
                            }
                        }
                        is Failure -> {
                            // When the cache fails, the network result decides between a page and
                            // an error.
                            val result = api.getTabPage(codeName, StoreCacheKey.Network.toString())
                            when (result) {
                                is Success -> {
                                    tabPageState.value = SuccessState(tabPageMapper.map(result.value), currentTabPosition, refreshCount)
                                    loading.value = false
                                }
                                is Failure -> {
                                    tabPageState.value = ErrorState(result.error)
                                    loading.value = false
                                }
                            }
                        }
                    }
                }
            }
        }
    }
}
