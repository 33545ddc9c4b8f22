/*
 * Content page item tagged ACCOUNT_WIDGET_LOGGED_OUT, holding an optional link.
 */
package digital.riag.appsolution.models.response

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class AccountWidgetLoggedOutDTO(
    val link: LinkDTO?,
) : ContentPageItemDTO(ContentItemTypes.ACCOUNT_WIDGET_LOGGED_OUT)
