/*
 * Converts a MilestoneDTOList to and from a JSON object with two required keys, achievedPoints and
 * milestones. Reading matches each key against a prebuilt options table, hands the value to a
 * Double or list adapter obtained from Moshi at construction, and skips unknown keys. The result
 * is built only after the closing brace, once both keys have been seen. Writing emits both keys in
 * a fixed order.
 */
package digital.riag.appsolution.models.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import jsonutil.JsonUtil
import com.squareup.moshi.Types as TypeUtils

class MilestoneDTOListJsonAdapter(
    moshi: Moshi
) : JsonAdapter<MilestoneDTOList>() {
  /**
   * The key order here sets the indexes that selectName returns: 0 for achievedPoints and 1 for
   * milestones.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("achievedPoints", "milestones")

  private val doubleAdapter: JsonAdapter<Double> = moshi.adapter(Double::class.java,
      emptySet(), "achievedPoints")

  private val listOfMilestoneDTOAdapter:
      JsonAdapter<List<MilestoneDTO>> = moshi.adapter(TypeUtils.newParameterizedType(List::class.java,
      MilestoneDTO::class.java), emptySet(), "milestones")

  public override fun fromJson(reader: JsonReader): MilestoneDTOList {
    var achievedPoints: Double? = null
    var milestones: List<MilestoneDTO>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A JSON null for either key throws at once instead of counting as absent.
        0 -> achievedPoints = doubleAdapter.fromJson(reader) ?: throw JsonUtil.unexpectedNull("achievedPoints",
            "achievedPoints", reader)
        1 -> milestones = listOfMilestoneDTOAdapter.fromJson(reader) ?: throw JsonUtil.unexpectedNull("milestones",
            "milestones", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Missing keys are caught only here, after the whole object has been read. A key that appears
    // twice keeps its later value.
    return MilestoneDTOList(
        achievedPoints = achievedPoints ?: throw JsonUtil.missingProperty("achievedPoints",
            "achievedPoints", reader),
        milestones = milestones ?: throw JsonUtil.missingProperty("milestones", "milestones", reader)
    )
  }

  public override fun toJson(writer: JsonWriter, value_: MilestoneDTOList?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("achievedPoints")
    doubleAdapter.toJson(writer, value_.achievedPoints)
    writer.name("milestones")
    listOfMilestoneDTOAdapter.toJson(writer, value_.milestones)
    writer.endObject()
  }

  public override fun toString(): String = buildString(38) {
      append("GeneratedJsonAdapter(").append("MilestoneDTOList").append(')') }
}
