/*
 * Maps a PlasticCardRequestDTO to and from JSON by nesting its address under the "address" name.
 * The nested object itself is handled by the AddressDTO adapter that Moshi supplies at
 * construction. This class only frames the outer object, skips unknown names, and requires that
 * address be present and not JSON null.
 */
package digital.riag.appsolution.models.request

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import digital.riag.appsolution.models.response.AddressDTO
import jsonutil.JsonUtil

class PlasticCardRequestDTOJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<PlasticCardRequestDTO>() {
  private val options: JsonReader.Options = JsonReader.Options.of("address")

  private val addressDTOAdapter: JsonAdapter<AddressDTO> = moshi.adapter(AddressDTO::class.java,
      emptySet(), "address")

  override fun toJson(writer: JsonWriter, value_: PlasticCardRequestDTO?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("address")
    addressDTOAdapter.toJson(writer, value_.address)
    writer.endObject()
  }

  override fun fromJson(reader: JsonReader): PlasticCardRequestDTO? {
    var address: AddressDTO? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
            address = addressDTOAdapter.fromJson(reader) ?: throw JsonUtil.unexpectedNull("address",
                "address", reader)
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // An empty object {} reaches this point with address still null, so missingProperty is thrown
    // rather than a DTO being built. An object holding only unknown names ends the same way.
    return PlasticCardRequestDTO(
      address = address ?: throw JsonUtil.missingProperty("address", "address", reader)
    )
  }

  override fun toString(): String = "GeneratedJsonAdapter(PlasticCardRequestDTO)"
}
