/*
 * Converts FavoritesResponseDTO to and from a JSON object with the single key reference. fromJson
 * scans every name in the object. It decodes reference through a String adapter obtained from
 * Moshi and skips any other key with its value, so extra fields are tolerated. toJson writes
 * exactly one key and rejects a null DTO.
 */
package digital.riag.appsolution.models.ecom.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import jsonutil.JsonUtil

/**
 * Moshi adapter for [FavoritesResponseDTO].
 */
public class FavoritesResponseDTOJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<FavoritesResponseDTO>() {
  private val options: JsonReader.Options = JsonReader.Options.of("reference")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "reference")

  override fun fromJson(reader: JsonReader): FavoritesResponseDTO {
    reader.beginObject()
    var referenceProperty: String? = null
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A reference that is present but JSON null throws here, before the object is fully read.
        0 -> referenceProperty = stringAdapter.fromJson(reader) ?: throw
            JsonUtil.unexpectedNull("reference", "reference", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // An empty object {} reaches this point with referenceProperty still null and throws as a
    // missing property.
    return FavoritesResponseDTO(
        reference = referenceProperty ?: throw JsonUtil.missingProperty("reference", "reference",
            reader)
    )
  }

  override fun toJson(writer: JsonWriter, value: FavoritesResponseDTO?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("reference")
    stringAdapter.toJson(writer, value.reference)
    writer.endObject()
  }

  override fun toString(): String = "GeneratedJsonAdapter(FavoritesResponseDTO)"
}
