/*
 * Renders one of eight voucher preview samples in Compose, chosen by mode when invoked as a
 * two-argument lambda with a Composer and a changed mask. Modes 0 to 6 each have their own sample,
 * and any other mode falls through to the valid-barcode-and-preview sample. Mode 0 shows the
 * open-voucher legal text from a string resource in the theme's body1 style; every other sample
 * builds a VoucherDetailItem and passes it to UiHelpers.renderVoucherDialog inside composer.call.
 * Only mode 0 has a shared companion instance.
 */
package app.voucher.ui

import androidx.compose.runtime.Composer
import app.article4.Image
import app.article4.VoucherDetailItem
import app.logs.UiHelpers
import app.theme.MyTheme
import app.typography.StringResourceHelper
import at.penny.app.R
import java.time.LocalDateTime
import kotlin.jvm.internal.Lambda
import u0.call
import datastore.flow.TextComposables

/**
 * Preview content selected by mode.
 */
class VoucherPreviewContent(val mode: Int) : Lambda<Unit>(2), Function2<Any?, Any?, Unit> {

    /**
     * Same item as titleAndBarcodeAndExpired, but this is the only sample passing true as the last
     * renderVoucherDialog argument.
     */
    private fun titleAndValidBarcodeAndValidPreviewAndCustomerInstructions(composer: Composer) {
        val voucherDetailItem = VoucherDetailItem("someVoucher", "5 Zusatz \u00d6s auf BEISPIEL Gouda XXL", "Das ist die Gutschein Beschreibung. Kann durchaus einige Zeilen lang sein.", "online", Image("https://assets-eu-01.kc-usercontent.com:443/PROJECT_ID/ASSET_ID/barcode%20%2831%29.png", false, "Gutscheine Barcode", 88, 90), null, null, "some fine print", 947, null, null, false, false, null)
        composer.call { UiHelpers.renderVoucherDialog(voucherDetailItem, true, null, true) }
    }

    private fun titleAndOnlyPreview(composer: Composer) {
        // Smallest sample: no description, an empty image URL, and null for the remaining optional
        // fields.
        val voucherDetailItem = VoucherDetailItem("someVoucher", "5 Zusatz \u00d6s auf BEISPIEL Gouda XXL", null, "online", Image("", false, "Gutscheine Barcode", 88, 90), null, null, null, null, null, null, false, false, null)
        composer.call { UiHelpers.renderVoucherDialog(voucherDetailItem, true, null, false) }
    }

    private fun titleAndPreviewAndCustomerInstructions(composer: Composer) {
        // Both images are set, and both dates are read from the clock on each call, so the 29 day
        // span moves with the time the preview is composed.
        val voucherDetailItem = VoucherDetailItem("someVoucher", "5 Zusatz \u00d6s auf BEISPIEL Gouda XXL", "Das ist die Gutschein Beschreibung. Kann durchaus einige Zeilen lang sein.", "online", Image("https://assets-eu-01.kc-usercontent.com:443/PROJECT_ID/ASSET_ID/barcode%20%2831%29.png", false, "Gutscheine Barcode", 88, 90), Image("https://assets-eu-01.kc-usercontent.com:443/PROJECT_ID/ASSET_ID/barcode%20%2831%29.png", false, "Gutscheine Barcode", 88, 90), null, "some fine print", 35, LocalDateTime.now(), LocalDateTime.now().plusDays(29L), false, true, null)
        composer.call { UiHelpers.renderVoucherDialog(voucherDetailItem, true, null, false) }
    }

    private fun titleAndValidBarcodeAndInvalidPreviewAndCustomerInstructions(composer: Composer) {
        // The first image has an empty URL while the second has a full one; the date span is 48
        // days from now.
        val voucherDetailItem = VoucherDetailItem("someVoucher", "5 Zusatz \u00d6s auf BEISPIEL Gouda XXL", null, "online", Image("", false, "Gutscheine Barcode", 88, 90), Image("https://assets-eu-01.kc-usercontent.com:443/PROJECT_ID/ASSET_ID/barcode%20%2831%29.png", false, "Gutscheine Barcode", 88, 90), null, "some fine print", null, LocalDateTime.now(), LocalDateTime.now().plusDays(48L), false, true, null)
        composer.call { UiHelpers.renderVoucherDialog(voucherDetailItem, true, null, false) }
    }

    private fun titleAndBarcodeAndExpired(composer: Composer) {
        // No dates are set, and the item matches the one built for the else branch field by field.
        val voucherDetailItem = VoucherDetailItem("someVoucher", "5 Zusatz \u00d6s auf BEISPIEL Gouda XXL", "Das ist die Gutschein Beschreibung. Kann durchaus einige Zeilen lang sein.", "online", Image("https://assets-eu-01.kc-usercontent.com:443/PROJECT_ID/ASSET_ID/barcode%20%2831%29.png", false, "Gutscheine Barcode", 88, 90), null, null, "some fine print", 947, null, null, false, false, null)
        composer.call { UiHelpers.renderVoucherDialog(voucherDetailItem, true, null, false) }
    }

    private fun titleAndBarcodeAndCustomerInstructions(composer: Composer) {
        // Empty first image URL, a 13 day span from now, and the first trailing boolean set to
        // true, which no other sample does.
        val voucherDetailItem = VoucherDetailItem("someVoucher", "5 Zusatz \u00d6s auf BEISPIEL Gouda XXL", "Das ist die Gutschein Beschreibung. Kann durchaus einige Zeilen lang sein.", "online", Image("", false, "Gutscheine Barcode", 88, 90), null, null, "some fine print", 35, LocalDateTime.now(), LocalDateTime.now().plusDays(13L), true, true, null)
        composer.call { UiHelpers.renderVoucherDialog(voucherDetailItem, true, null, false) }
    }

    private fun titleAndBarcodeAndCustomerInstructionsDisabled(composer: Composer) {
        // Differs from titleAndBarcodeAndExpired only in the last field, which carries a non-null
        // text here.
        val voucherDetailItem = VoucherDetailItem("someVoucher", "5 Zusatz \u00d6s auf BEISPIEL Gouda XXL", "Das ist die Gutschein Beschreibung. Kann durchaus einige Zeilen lang sein.", "online", Image("https://assets-eu-01.kc-usercontent.com:443/PROJECT_ID/ASSET_ID/barcode%20%2831%29.png", false, "Gutscheine Barcode", 88, 90), null, null, "some fine print", 947, null, null, false, false, "It's disabled")
        composer.call { UiHelpers.renderVoucherDialog(voucherDetailItem, true, null, false) }
    }

    private fun titleAndOpenVoucherLegalInfo(composer: Composer) {
        // The string resource and typography are read through the composer, so this only works
        // during composition.
        TextComposables.Text(StringResourceHelper.stringResource(R.string.voucherTicket_openLegalText, composer), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, MyTheme.typography(composer).body1, composer, 0, 0, 65534)
    }

    /**
     * changed is accepted but never read; an unknown mode renders the else sample instead of
     * failing.
     */
    fun content(composer: Composer, changed: Int) {
        when (this.mode) {
            0 -> titleAndOpenVoucherLegalInfo(composer)
            1 -> titleAndBarcodeAndCustomerInstructions(composer)
            2 -> titleAndPreviewAndCustomerInstructions(composer)
            3 -> titleAndOnlyPreview(composer)
            4 -> titleAndValidBarcodeAndInvalidPreviewAndCustomerInstructions(composer)
            5 -> titleAndBarcodeAndExpired(composer)
            6 -> titleAndBarcodeAndCustomerInstructionsDisabled(composer)
            else -> titleAndValidBarcodeAndValidPreviewAndCustomerInstructions(composer)
        }
    }

    override fun invoke(obj: Any?, obj2: Any?) {
        // The second argument must be a Number; its int value becomes changed.
        content(obj as Composer, (obj2 as Number).toInt())
    }

    companion object {
        @JvmField
        val legalTextPreview = VoucherPreviewContent(0)
    }
}
