/*
 * Reads and writes InfoBodyTitle as a JSON object with the keys text and type, using one
 * Moshi-provided adapter per value. fromJson builds the title from text alone. A type key, if
 * present, then replaces the TITLE value the class sets through its superclass.
 */
package digital.riag.appsolution.models.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import jsonutil.JsonUtil

class InfoBodyTitleJsonAdapter(moshi: Moshi) : JsonAdapter<InfoBodyTitle>() {

    /**
     * Index order here matches the branches in fromJson: 0 is text, 1 is type.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
            "text",
            "type",
        )

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
            String::class.java,
            emptySet(),
            "text",
        )

    private val infoBodyTypeAdapter: JsonAdapter<InfoBodyType> = moshi.adapter(
            InfoBodyType::class.java,
            emptySet(),
            "type",
        )

    override fun toJson(
        writer: JsonWriter,
        value: InfoBodyTitle?,
    ) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("text")
        stringAdapter.toJson(writer, value.text)
        writer.name("type")
        infoBodyTypeAdapter.toJson(writer, value.type)
        writer.endObject()
    }

    /**
     * Keys may come in any order, and unknown ones are skipped with their values. An explicit null
     * for text or type throws at once, while a missing text throws after the object ends.
     */
    override fun fromJson(reader: JsonReader): InfoBodyTitle {
        var text: String? = null
        var type: InfoBodyType? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> text =
                    stringAdapter.fromJson(reader) ?: throw JsonUtil.unexpectedNull(
                            "text",
                            "text",
                            reader,
                        )

                1 -> type =
                    infoBodyTypeAdapter.fromJson(reader) ?: throw JsonUtil.unexpectedNull(
                            "type",
                            "type",
                            reader,
                        )

                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        val _result: InfoBodyTitle =
            if (text == null) {
                throw JsonUtil.missingProperty("text", "text", reader)
            } else {
                InfoBodyTitle(
                    text = text,
                )
            }
        // Example: {"text":"Hi"} keeps type TITLE from the constructor, while
        // {"text":"Hi","type":"TEXT"} ends with type TEXT.
        return _result.apply {
            this.type = type ?: this.type
        }
    }

    override fun toString(): String = "GeneratedJsonAdapter(${"InfoBodyTitle"})"
}
