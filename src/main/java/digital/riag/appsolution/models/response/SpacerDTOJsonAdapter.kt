/*
 * Reads and writes SpacerDTO as a JSON object whose only key is height. The item type passed to
 * the superclass is neither written nor read here.
 */
package digital.riag.appsolution.models.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import text.IntHasher
import jsonutil.JsonUtil

class SpacerDTOJsonAdapter(
    moshi: Moshi
) : JsonAdapter<SpacerDTO>() {
    private val options: JsonReader.Options = JsonReader.Options.of("height")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType, emptySet(),
            "height")

    override fun toJson(writer: JsonWriter, value_: SpacerDTO?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("height")
        intAdapter.toJson(writer, value_.height)
        writer.endObject()
    }

    override fun fromJson(reader: JsonReader): SpacerDTO {
        reader.beginObject()
        var height: Int? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                // A JSON null height throws unexpectedNull at once, while any other key is skipped
                // by the -1 branch.
                0 -> height = intAdapter.fromJson(reader)
                    ?: throw JsonUtil.unexpectedNull("height", "height", reader)
            }
        }
        reader.endObject()
        // height is required: {} ends with height still null and throws missingProperty, while 0
        // and negative values pass through unchecked.
        return SpacerDTO(
            height = height ?: throw JsonUtil.missingProperty("height", "height", reader)
        )
    }

    override fun toString(): String =
        (IntHasher.stringOf(31, "GeneratedJsonAdapter(SpacerDTO)", "toString(...)"))
}
