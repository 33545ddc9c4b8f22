package app.mainactivity.callbacks

import digital.riag.appsolution.MainActivity
import kotlinx.coroutines.CoroutineScope

/**
 * Coroutine that sets up data policy.
 * When run: reports the selected tab, checks for a forced update and, unless
 * [MainActivity.hideBanner] is set, starts the consent SDK.
 */
class DataPolicySetupCoroutine(
    val activity: MainActivity,
) : suspend (CoroutineScope) -> Unit {
    override suspend operator fun invoke(scope: CoroutineScope) {
        // The tab is reported first, so it runs even when the banner is hidden.
        activity.logTabSelected(MainActivity.indexForNavItemId(activity.binding.navView.selectedItemId))
        activity.forceUpdateManager.checkUpdateRequired()

        if (!activity.hideBanner) {
            val dpm = activity.dataPolicyManager
            dpm.sdk.startSDK(
                "cdn.cookielaw.org",
                "ONETRUST_APP_ID_PLACEHOLDER",
                "AT",
                dpm.sdkParams,
                ConsentStartCallback(dpm, activity, 0),
            )
            // The listener is added after startSDK on every run of this block, which happens on
            // each resume.
            dpm.sdk.addEventListener(ConsentEventListener(dpm, UnitLambda.UNIT_INSTANCE_ONE))
        }
    }
}
