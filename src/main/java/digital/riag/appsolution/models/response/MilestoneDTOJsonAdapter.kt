/*
 * Converts MilestoneDTO to and from a JSON object with required necessaryPoints and
 * preconditionText and an optional rewardText. toJson writes the three fields in declaration order
 * through delegates taken from Moshi at construction. fromJson reads keys in any order into
 * nullable locals, skips unknown keys and builds the DTO only after the object closes.
 */
package digital.riag.appsolution.models.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import jsonutil.JsonUtil

class MilestoneDTOJsonAdapter(moshi: Moshi) : JsonAdapter<MilestoneDTO>() {
  private val options: JsonReader.Options = JsonReader.Options.of("necessaryPoints", "preconditionText",
      "rewardText")

  /**
   * necessaryPoints is a Double, so JSON 150 and 150.5 both parse, and reading 150 gives 150.0.
   */
  private val doubleAdapter: JsonAdapter<Double> = moshi.adapter(Double::class.java,
      setOf(), "necessaryPoints")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, setOf(),
      "preconditionText")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      setOf(), "rewardText")

  override fun toJson(writer: JsonWriter, value_: MilestoneDTO?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("necessaryPoints")
    doubleAdapter.toJson(writer, value_.necessaryPoints)
    writer.name("preconditionText")
    stringAdapter.toJson(writer, value_.preconditionText)
    writer.name("rewardText")
    nullableStringAdapter.toJson(writer, value_.rewardText)
    writer.endObject()
  }

  override fun fromJson(reader: JsonReader): MilestoneDTO {
    var necessaryPoints: Double? = null
    var preconditionText: String? = null
    var rewardText: String? = null
    reader.run {
        beginObject()
        while (hasNext()) {
          when (selectName(options)) {
            0 -> {
                necessaryPoints = doubleAdapter.fromJson(this)
// An explicit null for necessaryPoints throws here; the nullable local only records whether the
// key was seen.
if (necessaryPoints == null) {
              throw JsonUtil.unexpectedNull("necessaryPoints", "necessaryPoints", reader)
            }
}
            1 -> {
                preconditionText = stringAdapter.fromJson(this)
if (preconditionText == null) {
              throw JsonUtil.unexpectedNull("preconditionText", "preconditionText", reader)
            }
}
            // rewardText accepts null and may be missing, so it needs no check.
            2 -> rewardText = nullableStringAdapter.fromJson(this)
            -1 -> {
              // Unknown name, skip it.
              skipName()
              skipValue()
            }
          }
        }
        endObject()
      }
    // A missing necessaryPoints is reported before a missing preconditionText because the
    // arguments are evaluated in the order written.
    return MilestoneDTO(
        necessaryPoints = necessaryPoints ?: throw JsonUtil.missingProperty("necessaryPoints",
            "necessaryPoints", reader),
        preconditionText = preconditionText ?: throw JsonUtil.missingProperty("preconditionText",
            "preconditionText", reader),
        rewardText = rewardText
    )
  }

  override fun toString(): String = "GeneratedJsonAdapter(MilestoneDTO)"
}
