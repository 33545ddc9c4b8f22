/*
 * Converts CoordinateDTO to and from a JSON object with the numeric keys x and y. A single adapter
 * for the primitive double type handles both values. toJson writes x and then y. fromJson collects
 * the keys in any order, skips unknown ones and requires both before building the coordinate, so
 * {"x":1.5} fails because y is missing.
 */
package digital.riag.appsolution.models.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import jsonutil.JsonUtil

class CoordinateDTOJsonAdapter(moshi: Moshi) : JsonAdapter<CoordinateDTO>() {

    private val options: JsonReader.Options = JsonReader.Options.of(
            "x",
            "y"
    )

    /**
     * Moshi's JsonWriter rejects NaN and infinite values unless it is lenient, so a coordinate
     * holding such a value fails in toJson.
     */
    private val doubleAdapter: JsonAdapter<Double> = moshi.adapter(Double::class.javaPrimitiveType!!, emptySet(), "x")

    override fun toJson(writer: JsonWriter, value: CoordinateDTO?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("x")
        doubleAdapter.toJson(writer, value.x)
        writer.name("y")
        doubleAdapter.toJson(writer, value.y)
        writer.endObject()
    }

    override fun fromJson(reader: JsonReader): CoordinateDTO? {
        // These are kept nullable so that an absent key can be told apart from a value of 0.0.
        var x: Double? = null
        var y: Double? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> x = doubleAdapter.fromJson(reader) ?: throw JsonUtil.unexpectedNull("x", "x", reader)
                1 -> y = doubleAdapter.fromJson(reader) ?: throw JsonUtil.unexpectedNull("y", "y", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return CoordinateDTO(
                x = x ?: throw JsonUtil.missingProperty("x", "x", reader),
                y = y ?: throw JsonUtil.missingProperty("y", "y", reader))
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(CoordinateDTO)"
    }
}
