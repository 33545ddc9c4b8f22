package digital.riag.appsolution.models.response

import com.squareup.moshi.JsonClass

/**
 * points and pointsNecessary are kept as strings, not numbers. voucherExpiresLabel is required
 * even though voucher and voucherLabel are optional.
 */
@JsonClass(generateAdapter = true)
data class RewardDTO(
    val title: String,
    val points: String,
    val pointsNecessary: String,
    val percent: Double,

    val rewardImage: ImageDTO?,

    val voucherLabel: String?,

    val voucherExpiresLabel: String,

    /** Shows the value and the expiry date of the reward */
    val voucher: VoucherDTO?
) : ContentContainerItemDTO(ContentItemTypes.REWARD)
