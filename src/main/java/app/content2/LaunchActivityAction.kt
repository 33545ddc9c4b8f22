/*
 * When invoked, this opens an activity in the app's own package, chosen by explicit class name. If
 * the section needs login, it opens a login activity, and falls back to a second login activity
 * when the first cannot be resolved. Otherwise it opens the voucher detail activity, whose extras
 * are filled from the index, the voucher list and the hideMenu flag.
 */
package app.content2

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import app.content.ContentSection
import app.content.VoucherList
import app.article4.Voucher
import activities.IntentExtraSetter

internal class LaunchActivityAction(
    private val model: ContentSection,
    private val context: Context,
    private val index: Int,
    private val vouchers: List<Voucher>,
    private val config: ContentPageSuccessScreenConfig,
) : () -> Unit {
    override operator fun invoke() {
        // The cast throws ClassCastException for any section that is not a VoucherList.
        if ((model as VoucherList).loginRequired) {
            try {
                val intent = Intent(Intent.ACTION_VIEW)
                    .setClassName(
                        context.packageName,
                        "digital.riag.appsolution.loginint.presentation.LoginIntActivity",
                    )
                IntentExtraSetter.noOpFirst(intent)
                context.startActivity(intent)
            } catch (e: ActivityNotFoundException) {
                // Falls back to the other login screen when the first one is not available.
                val intent = Intent(Intent.ACTION_VIEW)
                    .setClassName(
                        context.packageName,
                        "digital.riag.appsolution.pelnerio.presentation.PelneRioActivity",
                    )
                // The fallback intent asks the login screen for its login mode, not noOpFirst.
                IntentExtraSetter.loginModeExtra(intent)
                // An ActivityNotFoundException thrown here is not caught.
                context.startActivity(intent)
            }
        } else {
            // The initializer gets the position of the chosen voucher, the whole list and whether
            // the menu is hidden.
            val initializer = VoucherIntentInitializer(index, vouchers, config.hideMenu)
            val intent = Intent(Intent.ACTION_VIEW)
                .setClassName(
                    context.packageName,
                    "digital.riag.appsolution.voucherdetail.presentation.VoucherDetailActivity",
                )
            // The extras must be written before startActivity, because the intent is read when it
            // is sent.
            initializer.invoke(intent)
            context.startActivity(intent)
        }
    }
}
