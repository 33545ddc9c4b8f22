/*
 * Converts DateTimeWindowDTO to and from a JSON object with the keys date and timeSlot. Each value
 * is handed to an adapter that is obtained from the Moshi instance when this adapter is
 * constructed. Writing emits both keys in a fixed order. Reading accepts them in any order and
 * skips unknown keys, but fails if either field is absent or explicitly null.
 */
package digital.riag.appsolution.models.ecom.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import jsonutil.JsonUtil
import java.time.LocalDate

class DateTimeWindowDTOJsonAdapter(moshi: Moshi) : JsonAdapter<DateTimeWindowDTO>() {
  /**
   * selectName returns the position of the matched key in this list, or -1 for an unknown key.
   * Reordering the list must be mirrored in the when branches of fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("date", "timeSlot")

  private val localDateAdapter: JsonAdapter<LocalDate> = moshi.adapter(LocalDate::class.java, emptySet(),
      "date")

  private val timeSlotDTOAdapter: JsonAdapter<TimeSlotDTO> = moshi.adapter(TimeSlotDTO::class.java,
      emptySet(), "timeSlot")

  override fun toJson(writer: JsonWriter, value_: DateTimeWindowDTO?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("date")
    localDateAdapter.toJson(writer, value_.date)
    writer.name("timeSlot")
    timeSlotDTOAdapter.toJson(writer, value_.timeSlot)
    writer.endObject()
  }

  override fun fromJson(reader: JsonReader): DateTimeWindowDTO {
    var date: LocalDate? = null
    var timeSlot: TimeSlotDTO? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          date = localDateAdapter.fromJson(reader) ?: throw JsonUtil.unexpectedNull("date", "date",
              reader)
        }
        1 -> {
          timeSlot = timeSlotDTOAdapter.fromJson(reader) ?: throw JsonUtil.unexpectedNull("timeSlot",
              "timeSlot", reader)
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Both fields are non-null by this point. A key whose value is null has already failed inside
    // the loop, and a key that never appeared fails here, after the whole object has been
    // consumed.
    return DateTimeWindowDTO(
        date = date ?: throw JsonUtil.missingProperty("date", "date", reader),
        timeSlot = timeSlot ?: throw JsonUtil.missingProperty("timeSlot", "timeSlot", reader)
    )
  }

  override fun toString(): String = "GeneratedJsonAdapter(DateTimeWindowDTO)"
}
