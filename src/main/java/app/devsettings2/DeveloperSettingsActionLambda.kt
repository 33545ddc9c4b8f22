/*
 * Returns a value chosen by index. Index 0 triggers the activity's back-press dispatcher and
 * returns Unit. Any other index returns the activity's view model factory and changes nothing.
 */
package app.devsettings2

import digital.riag.appsolution.devsettings.DeveloperSettingsActivity

/**
 * Lambda for developer settings actions and the view model factory.
 */
class DeveloperSettingsActionLambda(
    private val activity: DeveloperSettingsActivity,
    private val index: Int
) : Function0<Any?> {

    override fun invoke(): Any? {
        return when (index) {
            0 -> {
                when (index) {
                    // DeveloperSettingsContentLambda passes index 0 here for its back icon button,
                    // so this branch is what pressing that button runs.
                    0 -> activity.onBackPressedDispatcher.onBackPressed()
                    else -> {
                        val viewModel = activity.getViewModel()
                        val sharedPrefs = viewModel.appRatingRepo.sharedPrefs.sharedPrefs
                        sharedPrefs.edit().clear().apply()
                        viewModel.mutableState.value = DevSettingsSuccessState(0, null, 0L, 0L)
                    }
                }
                Unit
            }
            else -> activity.viewModelFactory
        }
    }
}
