/*
 * Converts StoreOpeningTimeDTO to and from JSON with Moshi's streaming API. The constructor
 * prepares a name table and one String adapter that both directions share. fromJson gathers values
 * into nullable locals and builds the DTO only after the object closes, while toJson writes the
 * three names in a fixed order.
 */
package digital.riag.appsolution.models.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import jsonutil.JsonUtil
import text.IntHasher

class StoreOpeningTimeDTOJsonAdapter : JsonAdapter<StoreOpeningTimeDTO> {
  /**
   * selectName returns the position in this list, so 0 is dayOfWeek, 1 is opens and 2 is closes,
   * and the when-branches in fromJson depend on this order.
   */
  private val options: JsonReader.Options
  private val stringAdapter: JsonAdapter<String>

  public constructor(moshi: Moshi) {
    this.options = JsonReader.Options.of("dayOfWeek", "opens", "closes")
    // One adapter serves all three fields; the last argument is a field name Moshi can use when
    // reporting errors.
    this.stringAdapter = moshi.adapter<String>(String::class.java, emptySet(), "dayOfWeek")
  }

  override fun fromJson(reader: JsonReader): StoreOpeningTimeDTO {
    reader.beginObject()
    var dayOfWeek: String? = null
    var opens: String? = null
    var closes: String? = null
    while (reader.hasNext()) {
      // An explicit JSON null throws at once, and a repeated key overwrites the earlier value.
      when (reader.selectName(this.options)) {
        0 -> {
          dayOfWeek = this.stringAdapter.fromJson(reader)
          if (dayOfWeek == null) throw JsonUtil.unexpectedNull("dayOfWeek", "dayOfWeek", reader)
        }
        1 -> {
          opens = this.stringAdapter.fromJson(reader)
          if (opens == null) throw JsonUtil.unexpectedNull("opens", "opens", reader)
        }
        2 -> {
          closes = this.stringAdapter.fromJson(reader)
          if (closes == null) throw JsonUtil.unexpectedNull("closes", "closes", reader)
        }

        // Unknown property: skip its name and value
        -1 -> {
          // selectName leaves an unmatched name unread, so it must be skipped before its value.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // A key that never appeared leaves its local null. For example,
    // {"dayOfWeek":"MON","opens":"8"} fails here on closes.
    return StoreOpeningTimeDTO(
      dayOfWeek = dayOfWeek ?: throw JsonUtil.missingProperty("dayOfWeek", "dayOfWeek", reader),
      opens = opens ?: throw JsonUtil.missingProperty("opens", "opens", reader),
      closes = closes ?: throw JsonUtil.missingProperty("closes", "closes", reader),
    )
  }

  override fun toJson(writer: JsonWriter, value_: StoreOpeningTimeDTO?) {
    if (value_ == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    writer.beginObject()
    writer.name("dayOfWeek")
    this.stringAdapter.toJson(writer, value_.dayOfWeek)
    writer.name("opens")
    this.stringAdapter.toJson(writer, value_.opens)
    writer.name("closes")
    this.stringAdapter.toJson(writer, value_.closes)
    writer.endObject()
  }

  override fun toString(): String {
    return IntHasher.stringOf(41, "GeneratedJsonAdapter(StoreOpeningTimeDTO)", "toString(...)")
  }
}
