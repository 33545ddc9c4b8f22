/*
 * Converts DistributionDateDTO to and from a JSON object with the keys date, infoText and
 * timeSlots. Reading walks the object's names once, matches each against the options table by
 * index and hands the value to a delegate adapter that the Moshi instance supplied at
 * construction. Unknown keys are skipped. date and timeSlots must be present and non-null or
 * reading throws, while infoText may be absent or null. Writing emits all three keys in a fixed
 * order and rejects a null DTO.
 */
package digital.riag.appsolution.models.ecom.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.time.LocalDate
import jsonutil.JsonUtil
import com.squareup.moshi.Types as TypeUtil

/**
 * Moshi adapter for [DistributionDateDTO].
 */
public class DistributionDateDTOJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<DistributionDateDTO>() {
  /**
   * The index order here must match the when branches in fromJson: 0 is date, 1 is infoText, 2 is
   * timeSlots.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("date", "infoText", "timeSlots")

  private val localDateAdapter: JsonAdapter<LocalDate> = moshi.adapter(
        LocalDate::class.java, emptySet(), "date")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(
        String::class.java, emptySet(), "infoText")

  private val listOfTimeSlotDTOAdapter: JsonAdapter<List<TimeSlotDTO>> = moshi.adapter(
        TypeUtil.newParameterizedType(List::class.java, TimeSlotDTO::class.java), emptySet(), "timeSlots")

  override fun fromJson(reader: JsonReader): DistributionDateDTO {
    reader.beginObject()
    var dateProperty: LocalDate? = null
    var infoTextProperty: String? = null
    var timeSlotsProperty: List<TimeSlotDTO>? = null
    // If a key appears twice, the later value overwrites the earlier one.
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // An explicit JSON null for date throws here, which is separate from a key that is missing
        // altogether and only caught after the loop.
        0 -> dateProperty = localDateAdapter.fromJson(reader) ?: throw
            JsonUtil.unexpectedNull("date", "date", reader)
        1 -> infoTextProperty = nullableStringAdapter.fromJson(reader)
        2 -> timeSlotsProperty = listOfTimeSlotDTOAdapter.fromJson(reader) ?: throw
            JsonUtil.unexpectedNull("timeSlots", "timeSlots", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Missing keys surface only here. For example, an object holding date but no timeSlots passes
    // the loop and then throws on timeSlots.
    return DistributionDateDTO(
        date = dateProperty ?: throw JsonUtil.missingProperty("date", "date", reader),
        infoText = infoTextProperty,
        timeSlots = timeSlotsProperty ?: throw JsonUtil.missingProperty("timeSlots",
            "timeSlots", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value: DistributionDateDTO?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("date")
    localDateAdapter.toJson(writer, value.date)
    writer.name("infoText")
    nullableStringAdapter.toJson(writer, value.infoText)
    writer.name("timeSlots")
    listOfTimeSlotDTOAdapter.toJson(writer, value.timeSlots)
    writer.endObject()
  }

  override fun toString(): String = "GeneratedJsonAdapter(DistributionDateDTO)"
}
