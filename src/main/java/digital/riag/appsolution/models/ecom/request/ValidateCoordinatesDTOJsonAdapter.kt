/*
 * Converts ValidateCoordinatesDTO to and from a JSON object with two numeric keys, "lat" and
 * "lng", both required and non-null. One pass collects them into nullable locals, and the DTO is
 * built after endObject, so absence is checked only once the whole object is read.
 */
package digital.riag.appsolution.models.ecom.request

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

import jsonutil.JsonUtil

public class ValidateCoordinatesDTOJsonAdapter(moshi: Moshi) : JsonAdapter<ValidateCoordinatesDTO>() {
    private val options: JsonReader.Options = JsonReader.Options.of("lat", "lng")

    /**
     * One Double adapter serves both keys; nothing here checks ranges, so a value such as 200.0
     * for lat is accepted.
     */
    private val doubleAdapter: JsonAdapter<Double> = moshi.adapter(Double::class.java, emptySet(), "lat")

    public override fun fromJson(reader: JsonReader): ValidateCoordinatesDTO {
        var lat: Double? = null
        var lng: Double? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
                // A null for either key fails immediately rather than waiting for construction.
                0 -> lat = doubleAdapter.fromJson(reader) ?: throw JsonUtil.unexpectedNull("lat", "lat", reader)
                1 -> lng = doubleAdapter.fromJson(reader) ?: throw JsonUtil.unexpectedNull("lng", "lng", reader)
                else -> {
                }
            }
        }
        reader.endObject()
        // lat is checked before lng, so when both are missing the error names lat.
        return ValidateCoordinatesDTO(
            lat = lat ?: throw JsonUtil.missingProperty("lat", "lat", reader),
            lng = lng ?: throw JsonUtil.missingProperty("lng", "lng", reader)
        )
    }

    public override fun toJson(writer: JsonWriter, value_: ValidateCoordinatesDTO?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("lat")
        doubleAdapter.toJson(writer, value_.lat)
        writer.name("lng")
        doubleAdapter.toJson(writer, value_.lng)
        writer.endObject()
    }

    /**
     * Capacity 44 equals 21 prefix characters, 22 for the class name and one parenthesis.
     */
    public override fun toString(): String = buildString(44) {
        append("GeneratedJsonAdapter(").append("ValidateCoordinatesDTO").append(')')
    }
}
