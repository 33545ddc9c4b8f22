/*
 * Carries only an optional link for the logged-out coin widget content item.
 */
package digital.riag.appsolution.models.response

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class JoeCoinWidgetLoggedOutDTO(
        val link: LinkDTO?
) : ContentPageItemDTO(ContentItemTypes.JOE_COIN_WIDGET_LOGGED_OUT)
