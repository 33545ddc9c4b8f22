/*
 * Decides whether a feature flag is on by combining a locally stored override with the remote
 * e-commerce config. Overrides are saved as enum names in a preferences store, keyed by the flag's
 * name. setFeatureFlagValue writes them and loadType reads them back.
 */
package app.config

import app.article4.EcomConfig
import app.networkstate.SuccessState
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.stringPreferencesKey
import ecom.EcomConfigRepository
import ecom.EcomConfigRepository as ConfigStateHolder
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import store.TransactionRunner

class EcomConfigStore(
    private val dataStore: TransactionRunner,
    private val ecomConfigRepo: EcomConfigRepository
) {

    suspend fun loadType(type: FeatureFlagKey): FeatureFlagValue {
        val source = dataStore.data
        val mapper = source.map { it[stringPreferencesKey(type.name)] }
        val result = mapper.first()
        val stored = result as String?
        if (stored == null) return FeatureFlagValue.GATEWAY
        // valueOf throws IllegalArgumentException if the stored text is not a FeatureFlagValue
        // name.
        return FeatureFlagValue.valueOf(stored)
    }

    /** Stores a developer's choice for a flag. */
    suspend fun setFeatureFlagValue(type: FeatureFlagKey, value: FeatureFlagValue) {
        dataStore.edit(SaveEnvironmentLambda(type, value))
    }

    suspend fun isFeatureEnabled(type: FeatureFlagKey): Boolean {
        val out = (ecomConfigRepo as ConfigStateHolder).state.value
        val success = out as? SuccessState
        val config = if (success != null) success.data as EcomConfig? else null
        // Flags stay null unless the repository state is a SuccessState with non-null data.
        val flags = if (success != null && config != null) config.featureFlags else null

        val value = loadType(type)
        return when (value.ordinal) {
            // For an override with ordinal 0, flag ordinal 0 is always on, and flag ordinal 1
            // follows useV2PaymentFlow, or false when no config is loaded.
            0 -> when (type.ordinal) {
                0 -> true
                1 -> flags?.useV2PaymentFlow ?: false
                else -> throw NoWhenBranchMatchedException()
            }
            // Ordinals 1 and 2 ignore the config. For example, an override with ordinal 2 returns
            // false even when useV2PaymentFlow is true.
            1 -> true
            2 -> false
            else -> throw NoWhenBranchMatchedException()
        }
    }
}
