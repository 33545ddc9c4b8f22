/*
 * Converts ContentPagePointsWithLabelDTO to and from a JSON object with the string keys points and
 * text. One String adapter serves both fields. toJson writes points and then text. fromJson reads
 * the keys in any order, skips unknown ones, and builds the object only when both keys were seen
 * with non-null values.
 */
package digital.riag.appsolution.models.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import jsonutil.JsonUtil

class ContentPagePointsWithLabelDTOJsonAdapter(moshi: Moshi) : JsonAdapter<ContentPagePointsWithLabelDTO>() {

    private val options: JsonReader.Options = JsonReader.Options.of(
            "points",
            "text"
    )

    /**
     * The field name passed here does not restrict the adapter; the same instance also reads and
     * writes text.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
            "points")

    override fun toJson(writer: JsonWriter, value: ContentPagePointsWithLabelDTO?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // The type value from the base class is not written, so only points and text appear in the
        // output.
        writer.beginObject()
        writer.name("points")
        stringAdapter.toJson(writer, value.points)
        writer.name("text")
        stringAdapter.toJson(writer, value.text)
        writer.endObject()
    }

    override fun fromJson(reader: JsonReader): ContentPagePointsWithLabelDTO? {
        var points: String? = null
        var text: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> points = stringAdapter.fromJson(reader) ?: throw JsonUtil.unexpectedNull("points", "points", reader)
                1 -> text = stringAdapter.fromJson(reader) ?: throw JsonUtil.unexpectedNull("text", "text", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // For example, {"points":"10","extra":1} skips extra and then fails here, because text was
        // never read.
        return ContentPagePointsWithLabelDTO(
                points = points ?: throw JsonUtil.missingProperty("points", "points", reader),
                text = text ?: throw JsonUtil.missingProperty("text", "text", reader))
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(ContentPagePointsWithLabelDTO)"
    }
}
