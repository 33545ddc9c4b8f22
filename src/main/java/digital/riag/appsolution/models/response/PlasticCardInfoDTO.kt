package digital.riag.appsolution.models.response

import com.squareup.moshi.JsonClass

/**
 * In JSON only state is required. A missing address or infoView defaults to null.
 */
@JsonClass(generateAdapter = true)
data class PlasticCardInfoDTO(
  val state: PlasticCardState,
  val address: AddressDTO? = null,
  val infoView: InfoViewDTO? = null
)
