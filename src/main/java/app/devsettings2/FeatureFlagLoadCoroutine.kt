/*
 * Suspends while the activity's feature flag repository loads the value for flagKey, then stores
 * it in resultState. Readers of that state see the new value only after the load returns, and a
 * load that throws leaves the state untouched.
 */
package app.devsettings2

import digital.riag.appsolution.devsettings.DeveloperSettingsActivity
import app.config.FeatureFlagKey
import app.config.FeatureFlagValue
import runtime.MutableStateHolder

/**
 * Loads a feature flag from the repository and stores it in [resultState].
 */
class FeatureFlagLoadCoroutine(
    private val activity: DeveloperSettingsActivity,
    private val flagKey: FeatureFlagKey,
    private val resultState: MutableStateHolder<FeatureFlagValue>
) {

    suspend fun invokeSuspend() {
        val featureFlagRepo = activity.featureFlagRepo
        val loadedValue = featureFlagRepo.loadType(flagKey)
        resultState.value = loadedValue
    }
}
