/*
 * Logged-in loyalty card content item; binaryCard is required, while the card and member numbers
 * may be null.
 */
package digital.riag.appsolution.models.response

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class LoyaltyCardLoggedInDTO(
    val cardNumber: String?,
    val memberNumber: String?,
    val binaryCard: String
) : ContentPageItemDTO(ContentItemTypes.LOYALTY_CARD_LOGGED_IN)
