/*
 * A suspending action that copies every feature flag held by the developer settings activity's
 * state holder into the feature flag repository's preferences DataStore. The scope argument is not
 * read.
 */
package app.devsettings2

import androidx.datastore.preferences.core.edit
import app.config.SaveEnvironmentLambda
import digital.riag.appsolution.devsettings.DeveloperSettingsActivity
import kotlinx.coroutines.CoroutineScope

class SyncFeatureFlagsLambda(private val activity: DeveloperSettingsActivity) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // Writes every flag of the current state to the feature flag store
        for ((key, value) in activity.stateHolder.featureFlags) {
            val featureFlagRepo = activity.featureFlagRepo
            // Each flag gets its own DataStore edit, so with N flags there are N separate writes,
            // each suspending until it finishes.
            featureFlagRepo.dataStore.edit(SaveEnvironmentLambda(key, value, null))
        }
    }
}
