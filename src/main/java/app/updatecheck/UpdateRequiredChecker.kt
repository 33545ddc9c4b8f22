/*
 * Decides whether an update is required by comparing the config's minVersionAndroid with 413992,
 * publishing REQUIRED, NOT_REQUIRED or UNKNOWN into requiredState, which stays null until the
 * first check finishes. Connectivity emissions trigger the checks. A network fetch is tried first,
 * with cached config as the fallback.
 */
package app.updatecheck

import app.devsettings.DeveloperSettingsRepository
import app.logs.getOrLog
import app.networkstate.ConnectivityStateFlow
import app.session.ConfigRepository

import app.result.get

import javax.inject.Inject
import javax.inject.Singleton

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

import store.StoreCacheKey

/**
 * Checks the remote config to decide whether an app update is required.
 */
@Singleton
public class UpdateRequiredChecker @Inject constructor(
  private val repo: ConfigRepository,
  @param:ApplicationScope applicationScope: CoroutineScope,
  networkState: ConnectivityStateFlow,
  developerSettingsRepo: DeveloperSettingsRepository,
) {
  /**
   * True until a network fetch fails; while it is true, offline emissions skip the check, and
   * after a failure every emission retries.
   */
  private var isChecking = true
  public val requiredState: MutableStateFlow<RequiredState?> = MutableStateFlow(null)

  init {
    applicationScope.launch {
      networkState.collect { networkState ->
        if (!networkState && isChecking) return@collect
        checkUpdateRequired()
      }
    }
  }

  public suspend fun checkUpdateRequired() {
    val remoteData = repo.fetchConfig(StoreCacheKey.Network).getOrLog()
    if (remoteData == null) {
      isChecking = false
      // Without network data, cached config decides; if there is no cache at all, the result is
      // UNKNOWN.
      val res = repo.fetchConfig(StoreCacheKey.Cache).get()
      if (res == null) {
        requiredState.value = RequiredState.UNKNOWN
        return
      } else if (res.forceUpdate.minVersionAndroid > 413992L) {
        requiredState.value = RequiredState.REQUIRED
      } else {
        requiredState.value = RequiredState.NOT_REQUIRED
      }
    } else {
      isChecking = true
      if (remoteData.forceUpdate.minVersionAndroid > 413992L) {
        requiredState.value = RequiredState.REQUIRED
      } else {
        requiredState.value = RequiredState.NOT_REQUIRED
      }
    }
  }
}
