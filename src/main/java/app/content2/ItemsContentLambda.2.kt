package app.content2

import android.content.Context
import app.content.ContentSection
import content.VoucherSection
import app.article4.Voucher
import u0.n_2
import u0.r_2
import voucherui.VoucherComposables

/**
 * The voucher card of [ItemsContentLambda] (arity 0), which waits out of the build: no section the
 * mapper makes is a VoucherSection, and the config has no onVoucherEvent or enabled.
 */
class ItemsContentLambda : Function3<Any?, Any?, Any?, Unit> {
    constructor(
        section: ContentSection,
        config: ContentPageSuccessScreenConfig,
        voucher: Voucher,
        context: Context,
        count: Int,
        items: ArrayList<*>,
    ) {
        // Voucher variant: modifier holds a Context here, not a modifier, and invoke casts it back
        // to Context.
        arity = 0
        first = section
        second = config
        source = voucher
        modifier = context
        this.count = count
        this.items = items
    }

    /**
     * Only arity 0 draws anything; any other arity returns Unit.
     */
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Unit =
        when (arity) {
            0 -> {
                // p1 is ignored; p2 must be the composer and p3 its change flags as a Number.
                val composer = p2 as n_2
                val flags = (p3 as Number).toInt()
                // Bits 0x51 test whether any argument changed; value 16 means none did, so when
                // the composer can skip, the whole body is skipped.
                if ((flags and 0x51) == 16 && (composer as r_2).B()) {
                    (composer as r_2).P()
                } else {
                    val section = first as ContentSection
                    // The cast throws if the section is not a VoucherSection; this constructor
                    // expects one.
                    val isActive = (section as VoucherSection).isActive
                    val config = second as ContentPageSuccessScreenConfig
                    // Both are read from config at each composition, so the card follows their
                    // changes.
                    val onVoucherEvent = config.onVoucherEvent
                    val enabled = config.enabled
                    val voucher = source as Voucher
                    // The static message is worked out again at every composition from the voucher
                    // alone.
                    val message = VoucherComposables.toStaticMessage(voucher)
                    VoucherComposables.VoucherCard(
                        voucher,
                        SectionContentLambda(section, modifier as Context, count, items, config),
                        onVoucherEvent,
                        isActive,
                        enabled,
                        message,
                        composer,
                        8,
                        0,
                    )
                }
                Unit
            }
            else -> Unit
        }
}
