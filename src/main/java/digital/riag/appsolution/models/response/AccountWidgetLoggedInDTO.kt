/*
 * Content page item tagged ACCOUNT_WIDGET_LOGGED_IN, holding a required name and an optional mail.
 */
package digital.riag.appsolution.models.response

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class AccountWidgetLoggedInDTO(
    val name: String,
    val mail :String?
) : ContentPageItemDTO(ContentItemTypes.ACCOUNT_WIDGET_LOGGED_IN)
