/*
 * Converts SubBrandConfig to and from a JSON object with the fields key and logo, both required
 * and non-null. Reading matches each name against a fixed options table, hands the value to the
 * Moshi adapter for its type and skips unknown names. Writing emits both fields in a fixed order.
 */
package digital.riag.appsolution.models.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

import jsonutil.JsonUtil

class SubBrandConfigJsonAdapter(
  moshi: Moshi
) : JsonAdapter<SubBrandConfig>() {
  /**
   * Indexes returned by selectName follow this order, so 0 is key and 1 is logo in fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("key", "logo")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "key")

  private val imageDTOAdapter: JsonAdapter<ImageDTO> = moshi.adapter(ImageDTO::class.java, emptySet(),
      "logo")

  override fun fromJson(reader: JsonReader): SubBrandConfig {
    var key: String? = null
    var logo: ImageDTO? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // An explicit JSON null throws here rather than being stored.
        0 -> key = stringAdapter.fromJson(reader) ?: throw JsonUtil.unexpectedNull("key", "key", reader)
        1 -> logo = imageDTOAdapter.fromJson(reader) ?: throw JsonUtil.unexpectedNull("logo", "logo", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // A field that never appeared in the object is still null at this point and throws
    // missingProperty.
    return SubBrandConfig(
        key = key ?: throw JsonUtil.missingProperty("key", "key", reader),
        logo = logo ?: throw JsonUtil.missingProperty("logo", "logo", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: SubBrandConfig?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("key")
    stringAdapter.toJson(writer, value_.key)
    writer.name("logo")
    imageDTOAdapter.toJson(writer, value_.logo)
    writer.endObject()
  }

  override fun toString(): String = buildString(36) {
    append("GeneratedJsonAdapter(").append("SubBrandConfig").append(")")
  }
}
