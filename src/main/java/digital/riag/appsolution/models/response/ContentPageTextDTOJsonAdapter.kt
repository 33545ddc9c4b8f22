/*
 * Converts ContentPageTextDTO to and from a JSON object whose only known key is text. toJson
 * writes that one key. fromJson skips every other key and throws if text is null or never appears,
 * so an empty object {} fails.
 */
package digital.riag.appsolution.models.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import jsonutil.JsonUtil

class ContentPageTextDTOJsonAdapter(moshi: Moshi) : JsonAdapter<ContentPageTextDTO>() {

    private val options: JsonReader.Options = JsonReader.Options.of(
            "text"
    )

    /**
     * The adapter is declared with a nullable String type, yet fromJson still turns a null result
     * into the unexpected-null error.
     */
    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "text")

    override fun toJson(writer: JsonWriter, value: ContentPageTextDTO?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        // Only text is written; the type value inherited from the base class does not appear in
        // the JSON.
        writer.name("text")
        stringAdapter.toJson(writer, value.text)
        writer.endObject()
    }

    override fun fromJson(reader: JsonReader): ContentPageTextDTO? {
        var text: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> text = stringAdapter.fromJson(reader) ?: throw JsonUtil.unexpectedNull("text", "text", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return ContentPageTextDTO(
                text = text ?: throw JsonUtil.missingProperty("text", "text", reader))
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(ContentPageTextDTO)"
    }
}
