/*
 * Bundles three required sections, header, order detail and price detail, which Moshi reads and
 * writes through a generated adapter.
 */
package digital.riag.appsolution.models.ecom.response

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class HistoricOrderDTO(
    val header: HistoricOrderHeaderDTO,
    val orderDetail: HistoricOrderDetailsDTO,
    val priceDetail: HistoricOrderPriceDetailsDTO,
)
