/*
 * Reads and writes StoreFinderCountryDTO as a JSON object whose three keys are all required and
 * non-null. fromJson gathers code, capitalCenter and bounds in any order, skips unknown keys, and
 * builds the DTO after endObject. toJson writes the keys in that same fixed order and refuses a
 * null DTO.
 */
package digital.riag.appsolution.models.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import jsonutil.JsonUtil.missingProperty
import jsonutil.JsonUtil.unexpectedNull
import com.squareup.moshi.Types.newParameterizedType

class StoreFinderCountryDTOJsonAdapter(moshi: Moshi) : JsonAdapter<StoreFinderCountryDTO>() {
  /**
   * selectName returns these positions, which the when branches use: "capitalCenter" is 1 and
   * "bounds" is 2.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("code", "capitalCenter", "bounds")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "code")

  private val coordinateDTOAdapter: JsonAdapter<CoordinateDTO> =
      moshi.adapter(CoordinateDTO::class.java, emptySet(), "capitalCenter")

  /**
   * Parameterized as List<CoordinateDTO> so each array element is decoded as a CoordinateDTO. An
   * empty array is accepted as an empty list.
   */
  private val listOfCoordinateDTOAdapter: JsonAdapter<List<CoordinateDTO>> =
      moshi.adapter(newParameterizedType(List::class.java, CoordinateDTO::class.java), emptySet(),
      "bounds")

  override fun toJson(writer: JsonWriter, value_: StoreFinderCountryDTO?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("code")
    stringAdapter.toJson(writer, value_.code)
    writer.name("capitalCenter")
    coordinateDTOAdapter.toJson(writer, value_.capitalCenter)
    writer.name("bounds")
    listOfCoordinateDTOAdapter.toJson(writer, value_.bounds)
    writer.endObject()
  }

  override fun fromJson(reader: JsonReader): StoreFinderCountryDTO {
    var code: String? = null
    var capitalCenter: CoordinateDTO? = null
    var bounds: List<CoordinateDTO>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> code = stringAdapter.fromJson(reader) ?: throw unexpectedNull("code", "code", reader)
        1 -> capitalCenter = coordinateDTOAdapter.fromJson(reader) ?: throw unexpectedNull(
            "capitalCenter", "capitalCenter", reader)
        // A JSON null for bounds throws at once, whereas an omitted bounds key fails only later
        // through missingProperty.
        2 -> bounds = listOfCoordinateDTOAdapter.fromJson(reader) ?: throw unexpectedNull("bounds",
            "bounds", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // The checks run in argument order, so an object holding only "bounds" reports code as
    // missing.
    return StoreFinderCountryDTO(
        code = code ?: throw missingProperty("code", "code", reader),
        capitalCenter = capitalCenter ?: throw missingProperty("capitalCenter", "capitalCenter",
            reader),
        bounds = bounds ?: throw missingProperty("bounds", "bounds", reader)
    )
  }

  override fun toString(): String = "GeneratedJsonAdapter(StoreFinderCountryDTO)"
}
