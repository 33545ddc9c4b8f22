package digital.riag.appsolution.models.ecom.response

import com.squareup.moshi.JsonClass
import digital.riag.appsolution.models.response.StyledTextDTO

/**
 * The item rows of a past order under their title; both required.
 */
@JsonClass(generateAdapter = true)
data class HistoricOrderDetailsDTO(
    val title: StyledTextDTO,
    val items: List<TableRowDTO>
)
