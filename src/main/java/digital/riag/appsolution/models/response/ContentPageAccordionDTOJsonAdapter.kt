/*
 * Maps a JSON object with required string fields title and text to a ContentPageAccordionDTO and
 * back. Both fields share one String adapter. fromJson matches names through the options table,
 * skips unknown keys, and throws when a field is null or never appears. toJson writes title, then
 * text.
 */
package digital.riag.appsolution.models.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import jsonutil.JsonUtil

/**
 * ContentPageAccordionDTOJsonAdapter
 *
 * Moshi generated JsonAdapter for ContentPageAccordionDTO
 *
 * @param moshi The Moshi instance used to create adapters for the class fields
 * @see com.squareup.moshi.JsonAdapter
 */
class ContentPageAccordionDTOJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<ContentPageAccordionDTO>() {
    private val options = JsonReader.Options.of("title", "text")
    private val stringAdapter = moshi.adapter<String>(String::class.java, emptySet(), "title")

    /**
     * ContentPageAccordionDTO.fromJson
     */
    override fun fromJson(reader: JsonReader): ContentPageAccordionDTO {
        // temp variables
        var title: String? = null
        var text: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // A JSON null for title fails immediately with an unexpected-null error. An
                    // object such as {"text":"a"}, which has no title key, instead reaches the
                    // missing-property check for title at the end.
                    title = stringAdapter.fromJson(reader)
                    if (title == null) {
                        throw JsonUtil.unexpectedNull("title", "title", reader)
                    }
                }

                1 -> {
                    text = stringAdapter.fromJson(reader)
                    if (text == null) {
                        throw JsonUtil.unexpectedNull("text", "text", reader)
                    }
                }

                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // Each local is non-null here only if its key was read with a value. Title is checked
        // before text, so when both are missing the error names title.
        return ContentPageAccordionDTO(
            title ?: throw JsonUtil.missingProperty("title", "title", reader),
            text ?: throw JsonUtil.missingProperty("text", "text", reader),
        )
    }

    /**
     * ContentPageAccordionDTO.toJson
     */
    override fun toJson(
        writer: JsonWriter,
        value: ContentPageAccordionDTO?,
    ) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("title")
        stringAdapter.toJson(writer, value.title)
        writer.name("text")
        stringAdapter.toJson(writer, value.text)
        writer.endObject()
    }

    /**
     * The builder's initial capacity of 45 equals the length of the fixed text, so the builder
     * never has to grow.
     */
    override fun toString(): String =
        buildString(45) { append("GeneratedJsonAdapter(ContentPageAccordionDTO)") }
}
