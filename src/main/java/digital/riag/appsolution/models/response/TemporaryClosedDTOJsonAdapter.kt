/*
 * Converts TemporaryClosedDTO to and from a JSON object with start and end dates. Both fields go
 * through one LocalDate adapter taken from Moshi, so the date text format is whatever that adapter
 * implements. Both keys are required. A JSON null fails as soon as it is read, a missing key fails
 * after the object is closed, and other keys are skipped.
 */
package digital.riag.appsolution.models.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

import java.time.LocalDate

import jsonutil.JsonUtil

class TemporaryClosedDTOJsonAdapter(
    moshi: Moshi
) : JsonAdapter<TemporaryClosedDTO>() {
    private val options: JsonReader.Options = JsonReader.Options.of("start", "end")

    /**
     * One instance serves both start and end despite its fieldName.
     */
    private val localDateAdapter: JsonAdapter<LocalDate> = moshi.adapter(
        type = LocalDate::class.java,
        annotations = emptySet(),
        fieldName = "start"
    )

    override fun toJson(writer: JsonWriter, value_: TemporaryClosedDTO?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()

        writer.name("start")
        localDateAdapter.toJson(writer, value_.start)
        writer.name("end")
        localDateAdapter.toJson(writer, value_.end)

        writer.endObject()
    }

    override fun fromJson(reader: JsonReader): TemporaryClosedDTO {
        var start: LocalDate? = null
        var end: LocalDate? = null

        reader.beginObject()

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    start = localDateAdapter.fromJson(reader)
                    if (start == null) {
                        throw JsonUtil.unexpectedNull("start", "start", reader)
                    }
                }
                1 -> {
                    end = localDateAdapter.fromJson(reader)
                    if (end == null) {
                        throw JsonUtil.unexpectedNull("end", "end", reader)
                    }
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }

        reader.endObject()

        // start is checked before end, so an object missing both reports start. Nothing compares
        // the two dates, so an end before start is accepted.
        return TemporaryClosedDTO(
            start = start ?: throw JsonUtil.missingProperty("start", "start", reader),
            end = end ?: throw JsonUtil.missingProperty("end", "end", reader)
        )
    }

    override fun toString(): String = "GeneratedJsonAdapter(TemporaryClosedDTO)"
}
