/*
 * Reads and writes InfoViewActionDTO as a JSON object with a title string and a nested link. The
 * link is handled by the adapter Moshi supplies for LinkDTO. Both keys are required on read, and
 * both are always written, title first.
 */
package digital.riag.appsolution.models.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import jsonutil.JsonUtil

class InfoViewActionDTOJsonAdapter(moshi: Moshi) : JsonAdapter<InfoViewActionDTO>() {

    /**
     * selectName returns 0 for title and 1 for link, following this order.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
            "title",
            "link",
        )

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
            String::class.java,
            emptySet(),
            "title",
        )

    private val linkDTOAdapter: JsonAdapter<LinkDTO> = moshi.adapter(
            LinkDTO::class.java,
            emptySet(),
            "link",
        )

    override fun toJson(
        writer: JsonWriter,
        value: InfoViewActionDTO?,
    ) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("title")
        stringAdapter.toJson(writer, value.title)
        writer.name("link")
        linkDTOAdapter.toJson(writer, value.link)
        writer.endObject()
    }

    /**
     * An explicit null for either key throws right away. An absent key throws only after
     * endObject, with title checked before link, so an object missing both reports title. Unknown
     * keys are skipped together with their values, and a repeated key keeps its last value.
     */
    override fun fromJson(reader: JsonReader): InfoViewActionDTO {
        var title: String? = null
        var link: LinkDTO? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> title =
                    stringAdapter.fromJson(reader) ?: throw JsonUtil.unexpectedNull(
                            "title",
                            "title",
                            reader,
                        )

                1 -> link =
                    linkDTOAdapter.fromJson(reader) ?: throw JsonUtil.unexpectedNull(
                            "link",
                            "link",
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
        val _result: InfoViewActionDTO =
            if (title == null) {
                throw JsonUtil.missingProperty("title", "title", reader)
            } else if (link == null) {
                throw JsonUtil.missingProperty("link", "link", reader)
            } else {
                InfoViewActionDTO(
                    title = title,
                    link = link,
                )
            }
        // No property is set after construction, since every field goes through the constructor.
        return _result
    }

    override fun toString(): String = "GeneratedJsonAdapter(${"InfoViewActionDTO"})"
}
