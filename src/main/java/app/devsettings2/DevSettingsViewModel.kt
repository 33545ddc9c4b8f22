/*
 * Reads rating data and developer switches from shared preferences once, at construction, and
 * publishes them as a success state. Later calls write single switches or the API environment back
 * to preferences, and the two-column switch is also copied into the current state. Nothing reloads
 * from storage after the constructor.
 */
package app.devsettings2

import androidx.lifecycle.ViewModel
import app.common.AppDefaults
import app.devsettings.DeveloperSettingsRepository
import app.devsettings.EnvironmentType
import app.rating.AppRatingRepository
import app.rating.AppRatingRepositoryImpl
import kotlinx.coroutines.flow.MutableStateFlow

import java.util.LinkedHashMap

class DevSettingsViewModel(
    val appRatingRepo: AppRatingRepository,
    val devSettingsRepo: DeveloperSettingsRepository,
) : ViewModel() {

    val mutableState: MutableStateFlow<DevSettingsBaseState> =
        MutableStateFlow(DevSettingsInitialState)
    /**
     * This is the same flow object as mutableState, so a write through either name reaches every
     * collector.
     */
    val uiState: MutableStateFlow<DevSettingsBaseState> = mutableState
    private val appDefaults = AppDefaults

    init {
        // The cast throws ClassCastException if any other AppRatingRepository implementation is
        // passed in.
        val ratingRepo = appRatingRepo as AppRatingRepositoryImpl
        val sharedPreferences = ratingRepo.storage.sharedPreferences
        // Missing keys fall back to 0 for the dates and count and to null for the button id, so a
        // fresh install still produces a success state.
        val dialogDate = sharedPreferences.getLong("btnClickedDate", 0L)
        val orderCount = sharedPreferences.getInt("orderCount", 0)
        val lastPurchaseDate = sharedPreferences.getLong("lastPurchaseDate", 0L)
        val clickedButtonId = sharedPreferences.getString("clickedButtonId", null)

        val devPrefs = devSettingsRepo.sharedPrefs
        // A LinkedHashMap keeps insertion order, so the mock switches come out in the order they
        // are put below; each absent key reads as false.
        val map = LinkedHashMap<String, Boolean>()

        val mockApiSettings = devPrefs.mockApiSettings
        map.put("orderHistoryApiMock", mockApiSettings.getBoolean("orderHistoryApiMock", false))
        map.put("digitalWalletApiMockFullInfo", mockApiSettings.getBoolean("digitalWalletApiMockFullInfo", false))
        map.put("digitalWalletApiMockNoGiftCards", mockApiSettings.getBoolean("digitalWalletApiMockNoGiftCards", false))
        map.put("digitalWalletApiMockEmptyInfo", mockApiSettings.getBoolean("digitalWalletApiMockEmptyInfo", false))
        map.put("digitalWalletApiMockPaymentProcess", mockApiSettings.getBoolean("digitalWalletApiMockPaymentProcess", false))
        map.put("digitalWalletApiMockHighAmount", mockApiSettings.getBoolean("digitalWalletApiMockHighAmount", false))
        map.put("orderDetailsApiMockConfirmed", mockApiSettings.getBoolean("orderDetailsApiMockConfirmed", false))
        map.put("orderDetailsApiMockPickingStarted", mockApiSettings.getBoolean("orderDetailsApiMockPickingStarted", false))
        map.put("orderDetailsApiMockCancelled", mockApiSettings.getBoolean("orderDetailsApiMockCancelled", false))
        map.put("orderDetailsApiMockDelivered", mockApiSettings.getBoolean("orderDetailsApiMockDelivered", false))
        map.put("orderDetailsApiMockCollected", mockApiSettings.getBoolean("orderDetailsApiMockCollected", false))

        val settings = devPrefs.sharedPrefs
        val forceUpdateEnabled = settings.getBoolean("forceUpdateEnabled", false)
        val hasTwoColumns = settings.getBoolean("hasTwoColumns", false)

        // Set synchronously during construction, so any collector that starts after the view model
        // exists never sees the initial state.
        uiState.value =
            DevSettingsSuccessState(
                orderCount,
                clickedButtonId,
                dialogDate,
                lastPurchaseDate,
                map,
                forceUpdateEnabled,
                hasTwoColumns,
            )
    }

    /** Stores the two columns switch and shows it, as the force update switch is. */
    fun onTwoColumnsChanged(hasTwoColumns: Boolean) {
        // commit() writes synchronously; the state is copied only when it is already a success
        // state, otherwise only preferences change.
        devSettingsRepo.sharedPrefs.sharedPrefs.edit().putBoolean("hasTwoColumns", hasTwoColumns).commit()
        (mutableState.value as? DevSettingsSuccessState)?.let { mutableState.value = it.copy(hasTwoColumns = hasTwoColumns) }
    }

    /** The stored feature environment URL, shown for the feature mode; empty when none is stored. */
    @Suppress("UNUSED_PARAMETER")
    fun initialFeatureEnvironment(apiMode: EnvironmentType): String =
        devSettingsRepo.sharedPrefs.sharedPrefs.getString("KEY_FEATURE_ENVIRONMENT", null).orEmpty()

    /** The feature environments' base URLs to choose from: nothing in the app lists any. */
    fun getBaseUrls(): List<String> = emptyList()

    /** Stores the chosen API mode with its custom and feature environment URLs, which the next graph's base URL reads. */
    fun saveSettings(apiMode: EnvironmentType, customUrl: String, featureEnvironment: String) {
        // Both URLs are committed synchronously before setApiMode runs, so they are already stored
        // when the mode changes.
        devSettingsRepo.sharedPrefs.sharedPrefs.edit()
            .putString("KEY_CUSTOM_URL", customUrl)
            .putString("KEY_FEATURE_ENVIRONMENT", featureEnvironment)
            .commit()
        devSettingsRepo.setApiMode(apiMode)
    }
}
