/*
 * Persists a developer setting to SharedPreferences and mirrors it into the view model's state.
 * Index 0 expects a Boolean for forceUpdateEnabled. Any other index expects a map of mock API
 * switches. Both use commit, which writes synchronously, so the preference is stored before the
 * state changes.
 */
package app.devsettings2

import digital.riag.appsolution.devsettings.DeveloperSettingsActivity

/**
 * Lambda for persisting developer settings to SharedPreferences.
 */
class DeveloperSettingsPrefsLambda(
    private val activity: DeveloperSettingsActivity,
    private val index: Int
) : Function1<Any?, Unit> {

    override fun invoke(p1: Any?) {
        when (index) {
            0 -> {
                val enabled = p1 as Boolean
                val viewModel = activity.viewModel
                val sharedPrefs = viewModel.devSettingsRepo.sharedPrefs.sharedPrefs
                sharedPrefs.edit().putBoolean("forceUpdateEnabled", enabled).commit()
                // Only a DevSettingsSuccessState is copied with the new value. Any other state is
                // written back unchanged, so the screen keeps showing it.
                viewModel.mutableState.value.let { current ->
                    viewModel.mutableState.value = if (current is DevSettingsSuccessState) {
                        current.copy(isForceUpdateEnabled = enabled)
                    } else {
                        viewModel.mutableState.value
                    }
                }
            }
            else -> {
                @Suppress("UNCHECKED_CAST")
                val newMap = p1 as Map<String, Boolean>
                val viewModel = activity.viewModel
                val sharedPrefs = viewModel.devSettingsRepo.sharedPrefs.mockApiSettings
                val edit = sharedPrefs.edit()
                // Each entry is written on its own. Keys absent from newMap keep their stored
                // preference values, yet the state's mockedData becomes exactly newMap.
                for ((key, value) in newMap) {
                    edit.putBoolean(key, value)
                }
                edit.commit()
                viewModel.mutableState.value.let { current ->
                    viewModel.mutableState.value = if (current is DevSettingsSuccessState) {
                        current.copy(mockedData = newMap)
                    } else {
                        viewModel.mutableState.value
                    }
                }
            }
        }
    }
}
