/*
 * Reads and writes CoordinatesDTO as a JSON object keyed "lat" and "lng", not "long" as in
 * CoordinateV2DTO, and both values must be non-null numbers. Values are kept in nullable locals
 * during a single scan and are checked only after endObject, so a missing key fails after the
 * whole object is consumed. toJson emits lat and then lng with the same double adapter.
 */
package digital.riag.appsolution.models.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import jsonutil.JsonUtil

class CoordinatesDTOJsonAdapter(moshi: Moshi) : JsonAdapter<CoordinatesDTO>() {
    private val options: JsonReader.Options = JsonReader.Options.of("lat", "lng")

    private val doubleAdapter: JsonAdapter<Double> =
        moshi.adapter(Double::class.javaPrimitiveType!!, emptySet(), "lat")

    override fun fromJson(reader: JsonReader): CoordinatesDTO {
        var lat: Double? = null
        var lng: Double? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> lat = doubleAdapter.fromJson(reader) ?: throw JsonUtil.unexpectedNull("lat", "lat", reader)
                1 -> lng = doubleAdapter.fromJson(reader) ?: throw JsonUtil.unexpectedNull("lng", "lng", reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // An explicit null has already failed inside the loop, so these checks only catch keys
        // that never appeared.
        return CoordinatesDTO(
            lat = lat ?: throw JsonUtil.missingProperty("lat", "lat", reader),
            lng = lng ?: throw JsonUtil.missingProperty("lng", "lng", reader),
        )
    }

    override fun toJson(writer: JsonWriter, value: CoordinatesDTO?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("lat")
        doubleAdapter.toJson(writer, value.lat)
        writer.name("lng")
        // In a non-lenient writer, a lng that is NaN or infinite makes this write throw.
        doubleAdapter.toJson(writer, value.lng)
        writer.endObject()
    }

    override fun toString(): String = buildString(36) {
        append("GeneratedJsonAdapter(").append("CoordinatesDTO").append(')')
    }
}
