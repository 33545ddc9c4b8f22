/*
 * Holds an order header: a required icon, a required list of styled text rows and an addToCalendar
 * entry that may be null.
 */
package digital.riag.appsolution.models.ecom.response

import com.squareup.moshi.JsonClass

import digital.riag.appsolution.models.response.ImageDTO
import digital.riag.appsolution.models.response.StyledTextDTO

@JsonClass(generateAdapter = true)
data class HistoricOrderHeaderDTO(
    val icon: ImageDTO,
    val rows: List<StyledTextDTO>,
    val addToCalendar: AddToCalendarDTO?,
)
