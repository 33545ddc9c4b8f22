/*
 * Converts CoordinateV2DTO to and from a JSON object with two required numeric keys, "lat" and
 * "long". fromJson holds each value in a nullable local while it scans the keys, and it builds the
 * DTO only after the object closes, so the keys may come in any order. toJson writes both keys in
 * a fixed order through one shared double adapter.
 */
package digital.riag.appsolution.models.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import jsonutil.JsonUtil

class CoordinateV2DTOJsonAdapter(moshi: Moshi) : JsonAdapter<CoordinateV2DTO>() {
    private val options: JsonReader.Options = JsonReader.Options.of("lat", "long")

    private val doubleAdapter: JsonAdapter<Double> =
        moshi.adapter(Double::class.javaPrimitiveType!!, emptySet(), "lat")

    override fun fromJson(reader: JsonReader): CoordinateV2DTO {
        var lat: Double? = null
        var long: Double? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // 0 is "lat" and 1 is "long"; -1 is an unknown key, and its name and value are both
            // skipped. A repeated key overwrites the earlier value.
            when (reader.selectName(options)) {
                0 -> lat = doubleAdapter.fromJson(reader) ?: throw JsonUtil.unexpectedNull("lat", "lat", reader)
                1 -> long = doubleAdapter.fromJson(reader) ?: throw JsonUtil.unexpectedNull("long", "long", reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return CoordinateV2DTO(
            lat = lat ?: throw JsonUtil.missingProperty("lat", "lat", reader),
            long = long ?: throw JsonUtil.missingProperty("long", "long", reader),
        )
    }

    override fun toJson(writer: JsonWriter, value: CoordinateV2DTO?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("lat")
        doubleAdapter.toJson(writer, value.lat)
        writer.name("long")
        doubleAdapter.toJson(writer, value.long)
        writer.endObject()
    }

    /**
     * The capacity 37 is the exact length of the text built here.
     */
    override fun toString(): String = buildString(37) {
        append("GeneratedJsonAdapter(").append("CoordinateV2DTO").append(')')
    }
}
