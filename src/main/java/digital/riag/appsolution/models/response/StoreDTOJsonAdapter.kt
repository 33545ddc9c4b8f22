/*
 * Maps StoreDTO to and from a JSON object with ten keys, handing nested objects and lists to
 * adapters taken from the Moshi instance at construction. toJson writes every key in declaration
 * order. fromJson collects values into local nullables while scanning keys in any order, and
 * constructs StoreDTO only after endObject. For the six required keys, a JSON null raises
 * unexpectedNull during the scan and an absent key raises missingProperty at construction.
 * displayName, phone, temporaryClosed and logo accept null or absence and stay null.
 */
package digital.riag.appsolution.models.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import jsonutil.JsonUtil.missingProperty
import jsonutil.JsonUtil.unexpectedNull
import com.squareup.moshi.Types.newParameterizedType

class StoreDTOJsonAdapter(moshi: Moshi) : JsonAdapter<StoreDTO>() {
  /**
   * Index order must match the when branches in fromJson: "storeId" is 1 and "subBrand" is 9.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("displayName", "storeId", "phone",
      "coordinate", "filterOptions", "address", "openingTimes", "temporaryClosed", "logo", "subBrand")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "displayName")

  /**
   * Shared by storeId and subBrand. Its fromJson can still return null on a JSON null, which is
   * why both reads add an explicit check.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "storeId")

  private val coordinateDTOAdapter: JsonAdapter<CoordinateDTO> =
      moshi.adapter(CoordinateDTO::class.java, emptySet(), "coordinate")

  private val filterOptionsDTOAdapter: JsonAdapter<FilterOptionsDTO> =
      moshi.adapter(FilterOptionsDTO::class.java, emptySet(), "filterOptions")

  private val storeAddressDTOAdapter: JsonAdapter<StoreAddressDTO> =
      moshi.adapter(StoreAddressDTO::class.java, emptySet(), "address")

  /**
   * Built from the parameterized List<StoreOpeningTimeDTO> type so Moshi resolves an element
   * adapter. An empty JSON array yields an empty list and passes the null checks.
   */
  private val listOfStoreOpeningTimeDTOAdapter:
      JsonAdapter<List<StoreOpeningTimeDTO>> = moshi.adapter(newParameterizedType(List::class.java,
      StoreOpeningTimeDTO::class.java), emptySet(), "openingTimes")

  private val nullableTemporaryClosedDTOAdapter: JsonAdapter<TemporaryClosedDTO?> =
      moshi.adapter(TemporaryClosedDTO::class.java, emptySet(), "temporaryClosed")

  private val nullableImageDTOAdapter: JsonAdapter<ImageDTO?> = moshi.adapter(ImageDTO::class.java,
      emptySet(), "logo")

  /**
   * Nullable fields still get their name written, and whether a null value then appears in the
   * output depends on the writer's serializeNulls setting.
   */
  override fun toJson(writer: JsonWriter, value_: StoreDTO?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("displayName")
    nullableStringAdapter.toJson(writer, value_.displayName)
    writer.name("storeId")
    stringAdapter.toJson(writer, value_.storeId)
    writer.name("phone")
    nullableStringAdapter.toJson(writer, value_.phone)
    writer.name("coordinate")
    coordinateDTOAdapter.toJson(writer, value_.coordinate)
    writer.name("filterOptions")
    filterOptionsDTOAdapter.toJson(writer, value_.filterOptions)
    writer.name("address")
    storeAddressDTOAdapter.toJson(writer, value_.address)
    writer.name("openingTimes")
    listOfStoreOpeningTimeDTOAdapter.toJson(writer, value_.openingTimes)
    writer.name("temporaryClosed")
    nullableTemporaryClosedDTOAdapter.toJson(writer, value_.temporaryClosed)
    writer.name("logo")
    nullableImageDTOAdapter.toJson(writer, value_.logo)
    writer.name("subBrand")
    stringAdapter.toJson(writer, value_.subBrand)
    writer.endObject()
  }

  override fun fromJson(reader: JsonReader): StoreDTO {
    var displayName: String? = null
    var storeId: String? = null
    var phone: String? = null
    var coordinate: CoordinateDTO? = null
    var filterOptions: FilterOptionsDTO? = null
    var address: StoreAddressDTO? = null
    var openingTimes: List<StoreOpeningTimeDTO>? = null
    var temporaryClosed: TemporaryClosedDTO? = null
    var logo: ImageDTO? = null
    var subBrand: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // An unlisted key returns -1 and is skipped together with its value. A key given twice keeps
      // the later value.
      when (reader.selectName(options)) {
        // There is no null check here, so a JSON null and an omitted displayName both leave it
        // null.
        0 -> displayName = nullableStringAdapter.fromJson(reader)
        1 -> storeId = stringAdapter.fromJson(reader) ?: throw unexpectedNull("storeId", "storeId",
            reader)
        2 -> phone = nullableStringAdapter.fromJson(reader)
        3 -> coordinate = coordinateDTOAdapter.fromJson(reader) ?: throw unexpectedNull("coordinate",
            "coordinate", reader)
        4 -> filterOptions = filterOptionsDTOAdapter.fromJson(reader) ?: throw unexpectedNull(
            "filterOptions", "filterOptions", reader)
        5 -> address = storeAddressDTOAdapter.fromJson(reader) ?: throw unexpectedNull("address",
            "address", reader)
        6 -> openingTimes = listOfStoreOpeningTimeDTOAdapter.fromJson(reader)
            ?: throw unexpectedNull("openingTimes", "openingTimes", reader)
        // Nested objects for temporaryClosed and logo go through their own adapters, and a null
        // passes through without throwing.
        7 -> temporaryClosed = nullableTemporaryClosedDTOAdapter.fromJson(reader)
        8 -> logo = nullableImageDTOAdapter.fromJson(reader)
        9 -> subBrand = stringAdapter.fromJson(reader) ?: throw unexpectedNull("subBrand", "subBrand",
            reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // This is reached only after the whole object is consumed. The checks run in argument order,
    // so an object lacking both storeId and address reports storeId.
    return StoreDTO(
        displayName = displayName,
        storeId = storeId ?: throw missingProperty("storeId", "storeId", reader),
        phone = phone,
        coordinate = coordinate ?: throw missingProperty("coordinate", "coordinate", reader),
        filterOptions = filterOptions ?: throw missingProperty("filterOptions", "filterOptions",
            reader),
        address = address ?: throw missingProperty("address", "address", reader),
        openingTimes = openingTimes ?: throw missingProperty("openingTimes", "openingTimes", reader),
        temporaryClosed = temporaryClosed,
        logo = logo,
        subBrand = subBrand ?: throw missingProperty("subBrand", "subBrand", reader)
    )
  }

  override fun toString(): String = "GeneratedJsonAdapter(StoreDTO)"
}
