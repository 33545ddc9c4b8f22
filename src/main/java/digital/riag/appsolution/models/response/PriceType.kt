package digital.riag.appsolution.models.response

import com.squareup.moshi.JsonClass

/** Price types for RewardPriceDTO here being more specific. */
@JsonClass(generateAdapter = false)
enum class PriceType {
    /** The default price. */
    ALL,

    /** If a discounted price. */
    DISCOUNT,

    /** If a loyalty price. */
    LOYALTY
}
