/*
 * Reads and writes TimeSlotRequestDTO as a JSON object with the keys "cartId" and "timeSlotId".
 * cartId is optional and nullable, while timeSlotId is required and non-null. Fields are gathered
 * in locals during one pass and validated when the DTO is built after endObject, so key order in
 * the input does not matter.
 */
package digital.riag.appsolution.models.ecom.request

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

import jsonutil.JsonUtil

public class TimeSlotRequestDTOJsonAdapter(moshi: Moshi) : JsonAdapter<TimeSlotRequestDTO>() {
    private val options: JsonReader.Options = JsonReader.Options.of("cartId", "timeSlotId")

    /**
     * Two adapters for the same String type are kept because they differ in nullability: this one
     * lets null through, and the one below is paired with a null check.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
        "cartId")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "timeSlotId")

    public override fun fromJson(reader: JsonReader): TimeSlotRequestDTO {
        var cartId: String? = null
        var timeSlotId: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> cartId = nullableStringAdapter.fromJson(reader)
                // For input {"cartId":null,"timeSlotId":null} this line throws; for {"cartId":"c"}
                // the missing timeSlotId throws at construction instead.
                1 -> timeSlotId = stringAdapter.fromJson(reader) ?: throw JsonUtil.unexpectedNull("timeSlotId",
                    "timeSlotId", reader)
                else -> {
                }
            }
        }
        reader.endObject()
        return TimeSlotRequestDTO(
            cartId = cartId,
            timeSlotId = timeSlotId ?: throw JsonUtil.missingProperty("timeSlotId", "timeSlotId", reader)
        )
    }

    public override fun toJson(writer: JsonWriter, value_: TimeSlotRequestDTO?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("cartId")
        nullableStringAdapter.toJson(writer, value_.cartId)
        writer.name("timeSlotId")
        stringAdapter.toJson(writer, value_.timeSlotId)
        writer.endObject()
    }

    public override fun toString(): String = buildString(40) {
        append("GeneratedJsonAdapter(").append("TimeSlotRequestDTO").append(')')
    }
}
