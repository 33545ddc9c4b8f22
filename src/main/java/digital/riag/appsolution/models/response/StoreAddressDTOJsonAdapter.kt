/*
 * Converts StoreAddressDTO to and from a JSON object with four required string keys. toJson writes
 * street, zip, city and country in that fixed order. fromJson reads the keys in any order into
 * local nullables and builds the DTO only after the object closes. An absent key is reported
 * through missingProperty, and a JSON null through unexpectedNull.
 */
package digital.riag.appsolution.models.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import jsonutil.JsonUtil.missingProperty
import jsonutil.JsonUtil.unexpectedNull

class StoreAddressDTOJsonAdapter(moshi: Moshi) : JsonAdapter<StoreAddressDTO>() {
  /**
   * selectName returns positions in this list, so the when branches in fromJson depend on this
   * order: "zip" gives 1 and an unlisted key gives -1.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("street", "zip", "city", "country")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "street")

  /**
   * Throws NullPointerException on a null DTO instead of writing null, so callers wrap this
   * adapter with nullSafe() to write nulls.
   */
  override fun toJson(writer: JsonWriter, value_: StoreAddressDTO?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("street")
    stringAdapter.toJson(writer, value_.street)
    writer.name("zip")
    stringAdapter.toJson(writer, value_.zip)
    writer.name("city")
    stringAdapter.toJson(writer, value_.city)
    writer.name("country")
    stringAdapter.toJson(writer, value_.country)
    writer.endObject()
  }

  override fun fromJson(reader: JsonReader): StoreAddressDTO {
    var street: String? = null
    var zip: String? = null
    var city: String? = null
    var country: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // A repeated key overwrites the earlier value. An unknown key such as "lat" has both its
      // name and value skipped so the reader stays on the next key.
      when (reader.selectName(options)) {
        0 -> street = stringAdapter.fromJson(reader) ?: throw unexpectedNull("street", "street",
            reader)
        1 -> zip = stringAdapter.fromJson(reader) ?: throw unexpectedNull("zip", "zip", reader)
        2 -> city = stringAdapter.fromJson(reader) ?: throw unexpectedNull("city", "city", reader)
        3 -> country = stringAdapter.fromJson(reader) ?: throw unexpectedNull("country", "country",
            reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return StoreAddressDTO(
        street = street ?: throw missingProperty("street", "street", reader),
        zip = zip ?: throw missingProperty("zip", "zip", reader),
        city = city ?: throw missingProperty("city", "city", reader),
        country = country ?: throw missingProperty("country", "country", reader)
    )
  }

  override fun toString(): String = "GeneratedJsonAdapter(StoreAddressDTO)"
}
