package app.content2

import android.content.Intent
import app.article4.Voucher
import app.article4.VoucherDetail

class VoucherIntentInitializer(
	private val selectedIndex: Int,
	private val vouchers: List<Voucher>,
	private val hideMenu: Boolean
) : Function1<Intent, Unit> {

	/**
	 * Fills an intent with the voucher list and the index of the voucher to open, plus an optional
	 * hide-menu flag.
	 */
	override fun invoke(intent: Intent) {
		// Adds a flag to hide the menu in the new activity if required
		if (hideMenu) {
			intent.putExtra("HIDE_MENU", true)
		}
		// Converts each voucher into the form passed with the intent
		val items = vouchers.map { it.copyWithoutCart() }

		// Adds the converted vouchers to the intent
		intent.putExtra(
			"VOUCHER", VoucherDetail(
				vouchers = items,
				selectedPosition = selectedIndex
			)
		)
	}
}
