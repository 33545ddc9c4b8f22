/*
 * Shows a VoucherFragment for the VoucherDetail passed in the VOUCHER extra, and finishes at once
 * if that extra can't be read. From Android 13 (TIRAMISU) on, the parcel is read with the typed
 * getParcelableExtra. Below that, the deprecated untyped call is used with a safe cast. In both
 * paths a thrown exception is logged and treated as a missing voucher.
 */
package digital.riag.appsolution.voucherdetail.presentation

import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import app.article4.VoucherDetail
import base.BaseActivity
import app.voucher.VoucherFragment
import app.deeplink.ButtonComposables
import javax.inject.Inject
import app.logs.AppLogger
import navigation.BadgeProvider
import voucherdi.VoucherLocator
import voucherdi.VoucherLocatorHolder

class VoucherDetailActivity : BaseActivity() {

    @Inject
    lateinit var badgeProvider: BadgeProvider

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Fills the injected fields of this activity and of its base class.
        (VoucherLocatorHolder.get(this) as VoucherLocator).inject(this)

        val voucher = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            try {
                intent.getParcelableExtra("VOUCHER", VoucherDetail::class.java)
            } catch (e: Exception) {
                AppLogger.logger.logThrowable(e)
                null
            }
        } else {
            try {
                @Suppress("DEPRECATION")
                intent.getParcelableExtra<Parcelable>("VOUCHER") as? VoucherDetail
            } catch (e: Exception) {
                AppLogger.logger.logThrowable(e)
                null
            }
        } ?: run {
            // A null voucher finishes the activity and returns from onCreate before any fragment
            // is shown.
            finish()
            return
        }
        supportActionBar?.title = ""
        // A fragment restored under the tag keeps its own arguments; only a new one gets the
        // voucher as ARG_VOUCHER.
        val fragment =
            supportFragmentManager.findFragmentByTag("VoucherDetailFragment") as VoucherFragment?
                ?: VoucherFragment().apply {
                    arguments = Bundle().apply { putParcelable("ARG_VOUCHER", voucher) }
                }

        showFragment(fragment, "VoucherDetailFragment")
        with(ButtonComposables) { attachMenuProvider(badgeProvider, null) }
    }
}
