/*
 * Logged-out loyalty card content item carrying an optional link.
 */
package digital.riag.appsolution.models.response

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class LoyaltyCardLoggedOutDTO(
    val link: LinkDTO?
) : ContentPageItemDTO(ContentItemTypes.LOYALTY_CARD_LOGGED_OUT)
