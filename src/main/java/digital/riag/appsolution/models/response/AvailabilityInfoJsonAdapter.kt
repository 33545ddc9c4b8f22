/*
 * Maps AvailabilityInfo to and from a JSON object holding a message string and an
 * AvailabilityType. Unknown keys are skipped, both keys are required, and a JSON null in either
 * one is rejected.
 */
package digital.riag.appsolution.models.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.`internal`.Util.missingProperty
import com.squareup.moshi.`internal`.Util.unexpectedNull

public class AvailabilityInfoJsonAdapter(
  moshi: Moshi
) : JsonAdapter<AvailabilityInfo>() {
  private val options: JsonReader.Options = JsonReader.Options.of("message", "type")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "message")

  /**
   * Conversion of the type value is delegated to whatever adapter this Moshi instance supplies for
   * AvailabilityType.
   */
  private val availabilityTypeAdapter: JsonAdapter<AvailabilityType> =
      moshi.adapter(AvailabilityType::class.java, emptySet(), "type")

  public override fun fromJson(reader: JsonReader): AvailabilityInfo {
    var message: String? = null
    var type: AvailabilityType? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // selectName returns 0 for message and 1 for type, following the option order; -1 means the
      // key is not listed.
      when (reader.selectName(options)) {
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
        0 -> message = stringAdapter.fromJson(reader) ?: throw unexpectedNull("message", "message",
            reader)
        1 -> type = availabilityTypeAdapter.fromJson(reader) ?: throw unexpectedNull("type",
            "type", reader)
        else -> {
        }
      }
    }
    reader.endObject()
    // If either property is absent, missingProperty produces a JsonDataException naming the field
    // and the reader path, which is thrown.
    return AvailabilityInfo(
        message = message ?: throw missingProperty("message", "message", reader),
        type = type ?: throw missingProperty("type", "type", reader)
    )
  }

  public override fun toJson(writer: JsonWriter, value_: AvailabilityInfo?): Unit {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("message")
    stringAdapter.toJson(writer, value_.message)

    writer.name("type")
    availabilityTypeAdapter.toJson(writer, value_.type)

    writer.endObject()
  }

  /**
   * 38 characters: 21 for the prefix, 16 for the class name and 1 for the parenthesis.
   */
  public override fun toString(): String = buildString(38) {
      append("GeneratedJsonAdapter(").append("AvailabilityInfo").append(')') }
}
