/*
 * Converts TabItemDTO to and from a JSON object with the keys title, type, codename, url and slug.
 * toJson writes all five names in that order and hands each value to one of three adapters taken
 * from the Moshi instance at construction. fromJson reads keys in any order into local slots and
 * builds the DTO only after the object is closed. title and type are required and must be
 * non-null, the other three may be null or absent, and unknown keys are skipped.
 */
package digital.riag.appsolution.models.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

import jsonutil.JsonUtil

class TabItemDTOJsonAdapter(
    moshi: Moshi
) : JsonAdapter<TabItemDTO>() {

    /**
     * selectName returns the index in this list, so the order must match the when branches in
     * fromJson: 0 is title and 4 is slug.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "title",
        "type",
        "codename",
        "url",
        "slug"
    )

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        type = String::class.java,
        annotations = emptySet(),
        fieldName = "title"
    )

    private val tabTypeAdapter: JsonAdapter<TabType> = moshi.adapter(
        type = TabType::class.java,
        annotations = emptySet(),
        fieldName = "type"
    )

    /**
     * Shared by codename, url and slug even though its fieldName names only codename.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(
        type = String::class.java,
        annotations = emptySet(),
        fieldName = "codename"
    )

    override fun toJson(writer: JsonWriter, value_: TabItemDTO?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()

        writer.name("title")
        stringAdapter.toJson(writer, value_.title)

        writer.name("type")
        tabTypeAdapter.toJson(writer, value_.type)

        writer.name("codename")
        nullableStringAdapter.toJson(writer, value_.codename)

        writer.name("url")
        nullableStringAdapter.toJson(writer, value_.url)

        writer.name("slug")
        nullableStringAdapter.toJson(writer, value_.slug)

        writer.endObject()
    }

    override fun fromJson(reader: JsonReader): TabItemDTO {
        var result0: String? = null
        var result1: TabType? = null
        var result2: String? = null
        var result3: String? = null
        var result4: String? = null

        reader.beginObject()

        while (reader.hasNext()) {
            // An unknown key gives -1 and is not consumed, so skipName must run before skipValue.
            // A repeated known key simply overwrites the earlier result.
            when (reader.selectName(options)) {
                0 -> {
                    result0 = stringAdapter.fromJson(reader)
                    if (result0 == null) {
                        throw JsonUtil.unexpectedNull("title", "title", reader)
                    }
                }
                1 -> {
                    result1 = tabTypeAdapter.fromJson(reader)
                    if (result1 == null) {
                        throw JsonUtil.unexpectedNull("type", "type", reader)
                    }
                }
                // A JSON null here stays null, unlike title and type, which throw as soon as they
                // are read.
                2 -> result2 = nullableStringAdapter.fromJson(reader)
                3 -> result3 = nullableStringAdapter.fromJson(reader)
                4 -> result4 = nullableStringAdapter.fromJson(reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }

        reader.endObject()

        // Reached only when the key never appeared, because an explicit null already threw. For
        // example, {"type":"WEBVIEW"} fails here on title.
        val title = result0
            ?: throw JsonUtil.missingProperty("title", "title", reader)

        val type = result1
            ?: throw JsonUtil.missingProperty("type", "type", reader)

        return TabItemDTO(
            title = title,
            type = type,
            codename = result2,
            url = result3,
            slug = result4
        )
    }

    override fun toString(): String = "GeneratedJsonAdapter(TabItemDTO)"
}
