/*
 * Converts CratesDTO to and from JSON with Moshi. toJson writes the three strings and the boolean
 * in a fixed key order. fromJson collects keys in any order, skips unknown ones and builds the DTO
 * after the object closes. Every property is required, so a missing key or a JSON null for any of
 * them ends the parse with an exception.
 */
package digital.riag.appsolution.models.ecom.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

/**
 * A pre-generated JsonAdapter for CratesDTO.
 */
public class CratesDTOJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<CratesDTO>() {
  private val options: JsonReader.Options =
      JsonReader.Options.of("headline", "checkboxLabel", "infoText", "isDepositDesired")

  /**
   * One adapter serves all three string properties.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "headline")

  /**
   * The adapter is built for the primitive boolean because isDepositDesired is a non-null Boolean.
   */
  private val booleanAdapter: JsonAdapter<Boolean> =
      moshi.adapter(Boolean::class.javaPrimitiveType!!, emptySet(), "isDepositDesired")

  public override fun toJson(writer: JsonWriter, value_: CratesDTO?): Unit {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("headline")
    stringAdapter.toJson(writer, value_.headline)
    writer.name("checkboxLabel")
    stringAdapter.toJson(writer, value_.checkboxLabel)
    writer.name("infoText")
    stringAdapter.toJson(writer, value_.infoText)
    writer.name("isDepositDesired")
    booleanAdapter.toJson(writer, value_.isDepositDesired)
    writer.endObject()
  }

  /**
   * Each local stays null until its key is read, and a repeated key overwrites the earlier value.
   */
  public override fun fromJson(reader: JsonReader): CratesDTO {
    var headline: String? = null
    var checkboxLabel: String? = null
    var infoText: String? = null
    var isDepositDesired: Boolean? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> headline = stringAdapter.fromJson(reader)
            ?: throw Util.unexpectedNull("headline", "headline", reader)

        1 -> checkboxLabel = stringAdapter.fromJson(reader)
            ?: throw Util.unexpectedNull("checkboxLabel", "checkboxLabel", reader)

        2 -> infoText = stringAdapter.fromJson(reader)
            ?: throw Util.unexpectedNull("infoText", "infoText", reader)

        3 -> isDepositDesired = booleanAdapter.fromJson(reader)
            ?: throw Util.unexpectedNull("isDepositDesired", "isDepositDesired", reader)

        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Any local still null here means its key never appeared. The error names both the property
    // and the JSON key, which are the same in this case.
    return CratesDTO(
        headline = headline ?: throw Util.missingProperty("headline", "headline", reader),
        checkboxLabel = checkboxLabel ?: throw Util.missingProperty("checkboxLabel", "checkboxLabel", reader),
        infoText = infoText ?: throw Util.missingProperty("infoText", "infoText", reader),
        isDepositDesired =
            isDepositDesired ?: throw Util.missingProperty("isDepositDesired", "isDepositDesired", reader)
    )
  }

  /**
   * The capacity of 31 is exactly the length of the appended text.
   */
  public override fun toString(): String = buildString(31) { append("GeneratedJsonAdapter(CratesDTO)") }
}
