/*
 * Holds one store's data. storeId, coordinate, filterOptions, address, openingTimes and subBrand
 * are non-null, and the other four may be null.
 */
package digital.riag.appsolution.models.response

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class StoreDTO(
  val displayName: String?,
  val storeId: String,
  val phone: String?,
  val coordinate: CoordinateDTO,
  val filterOptions: FilterOptionsDTO,
  val address: StoreAddressDTO,
  val openingTimes: List<StoreOpeningTimeDTO>,
  val temporaryClosed: TemporaryClosedDTO?,
  val logo: ImageDTO?,
  val subBrand: String
)
