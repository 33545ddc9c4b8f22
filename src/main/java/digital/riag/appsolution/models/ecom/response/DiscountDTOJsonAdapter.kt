/*
 * Converts DiscountDTO to and from a JSON object holding a string description and a numeric
 * amount. Writing emits both keys in a fixed order. Reading walks the object once, matches keys by
 * index and skips unknown ones. Both values must be present and non-null, otherwise reading throws
 * the exception built by JsonUtil.
 */
package digital.riag.appsolution.models.ecom.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import jsonutil.JsonUtil

class DiscountDTOJsonAdapter(moshi: Moshi) : JsonAdapter<DiscountDTO>() {
  /**
   * Index 0 maps to description and index 1 maps to amount in the when branches of fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("description", "amount")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "description")

  private val doubleAdapter: JsonAdapter<Double> = moshi.adapter(Double::class.java, emptySet(),
      "amount")

  override fun toJson(writer: JsonWriter, value_: DiscountDTO?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("description")
    stringAdapter.toJson(writer, value_.description)
    writer.name("amount")
    doubleAdapter.toJson(writer, value_.amount)
    writer.endObject()
  }

  override fun fromJson(reader: JsonReader): DiscountDTO {
    var description: String? = null
    var amount: Double? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          description = stringAdapter.fromJson(reader) ?: throw JsonUtil.unexpectedNull("description",
              "description", reader)
        }
        1 -> {
          // Example: a JSON amount of 5 is read as the Double 5.0.
          amount = doubleAdapter.fromJson(reader) ?: throw JsonUtil.unexpectedNull("amount", "amount",
              reader)
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // A missing key is reported only after the whole object has been consumed, and description is
    // checked before amount.
    return DiscountDTO(
        description = description ?: throw JsonUtil.missingProperty("description", "description",
            reader),
        amount = amount ?: throw JsonUtil.missingProperty("amount", "amount", reader)
    )
  }

  override fun toString(): String = "GeneratedJsonAdapter(DiscountDTO)"
}
