package app.content

import app.article4.Voucher
import app.snackbar.Text
import state.BitmapImageItem

/** A reward of a container: the points collected and needed for it, and its voucher. */
data class RewardItem(
    val title: Text,
    val points: Text,
    val pointsNeeded: Text,
    val percent: Double,
    val rewardImage: BitmapImageItem?,
    val voucherLabel: Text?,
    val voucherExpiresLabel: Text?,
    val voucher: Voucher?,
) : Block
