/*
 * Converts ClickAndCollectRequestDTO to and from a JSON object holding cartId and storeId.
 * fromJson accepts the keys in any order and skips other keys. It requires storeId only once the
 * object is closed. toJson writes both names, cartId first.
 */
package digital.riag.appsolution.models.ecom.request

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

import jsonutil.JsonUtil

class ClickAndCollectRequestDTOJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<ClickAndCollectRequestDTO>() {
  private val options: JsonReader.Options = JsonReader.Options.of("cartId", "storeId")

  private val nullableStringAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet(), "cartId")

  /**
   * It comes from the same String lookup as nullableStringAdapter. Each storeId result is
   * null-checked where it is used, so an empty string still passes.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "storeId")

  override fun fromJson(reader: JsonReader): ClickAndCollectRequestDTO {
    var cartId: String? = null
    var storeId: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }

        0 -> cartId = nullableStringAdapter.fromJson(reader)
        // A body of {"storeId": null} throws here via unexpectedNull, while {} gets past the loop
        // and throws missingProperty when the DTO is built.
        1 -> storeId = stringAdapter.fromJson(reader) ?: throw JsonUtil.unexpectedNull("storeId",
            "storeId", reader)
      }
    }
    reader.endObject()
    return ClickAndCollectRequestDTO(
        cartId = cartId,
        storeId = storeId ?: throw JsonUtil.missingProperty("storeId", "storeId", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: ClickAndCollectRequestDTO?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("cartId")
    nullableStringAdapter.toJson(writer, value_.cartId)
    writer.name("storeId")
    stringAdapter.toJson(writer, value_.storeId)
    writer.endObject()
  }

  /**
   * The capacity 47 is 21 + 25 + 1, the exact length of the built string.
   */
  override fun toString(): String = buildString(47) {
    append("GeneratedJsonAdapter(").append("ClickAndCollectRequestDTO").append(')')
  }
}
