/*
 * Reads and writes InfoBodyText as a JSON object with the keys text, style and type. Each value
 * goes through an adapter obtained from the Moshi instance passed in at construction. fromJson
 * collects the three values into locals, builds the object, and then overwrites its type. toJson
 * writes all three keys in a fixed order. Only text is required.
 */
package digital.riag.appsolution.models.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import jsonutil.JsonUtil

class InfoBodyTextJsonAdapter(moshi: Moshi) : JsonAdapter<InfoBodyText>() {

    /**
     * The position of each name here is the index that selectName returns, so the when branches in
     * fromJson depend on this order.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of(
            "text",
            "style",
            "type",
        )

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(
            String::class.java,
            emptySet(),
            "text",
        )

    private val infoBodyTextTypeAdapter: JsonAdapter<InfoBodyTextType> =
        moshi.adapter(
            InfoBodyTextType::class.java,
            emptySet(),
            "style",
        )

    private val infoBodyTypeAdapter: JsonAdapter<InfoBodyType> =
        moshi.adapter(
            InfoBodyType::class.java,
            emptySet(),
            "type",
        )

    override fun toJson(
        writer: JsonWriter,
        value: InfoBodyText?,
    ) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("text")
        stringAdapter.toJson(writer, value.text)
        writer.name("style")
        infoBodyTextTypeAdapter.toJson(writer, value.style)
        writer.name("type")
        infoBodyTypeAdapter.toJson(writer, value.type)
        writer.endObject()
    }

    /**
     * Keys may arrive in any order, and a repeated key keeps its last value. An explicit JSON null
     * for any known key fails at once rather than counting as absent. A missing text is reported
     * only after the whole object has been consumed.
     */
    override fun fromJson(reader: JsonReader): InfoBodyText {
        var text: String? = null
        var style: InfoBodyTextType? = null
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

                1 -> style =
                    infoBodyTextTypeAdapter.fromJson(reader) ?: throw JsonUtil.unexpectedNull(
                        "style",
                        "style",
                        reader,
                    )

                2 -> type =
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
        val _result =
            if (text == null) {
                throw JsonUtil.missingProperty("text", "text", reader)
            } else if (style == null) {
                InfoBodyText(
                    text = text,
                )
            } else {
                InfoBodyText(
                    text = text,
                    style = style,
                )
            }
        // type is applied after construction because it is not a constructor parameter. When the
        // JSON has no type key, the value already set on the constructed object is kept.
        return _result.apply {
            this.type = type ?: this.type
        }
    }

    override fun toString(): String = "GeneratedJsonAdapter(${"InfoBodyText"})"
}
