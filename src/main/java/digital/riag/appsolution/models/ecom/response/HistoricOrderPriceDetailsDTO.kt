package digital.riag.appsolution.models.ecom.response

import com.squareup.moshi.JsonClass
import digital.riag.appsolution.models.response.StyledTextDTO

/**
 * The price summary of a past order, in groups of lines, under its title; both required.
 */
@JsonClass(generateAdapter = true)
data class HistoricOrderPriceDetailsDTO(
    val title: StyledTextDTO,
    val priceSummary: List<List<PriceSummaryItemDTO>>
)
