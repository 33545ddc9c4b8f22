/*
 * Reads and writes PointsCollectorLoggedOutDTO as a JSON object with headline, description and
 * link. fromJson collects recognised keys into local nullables, skips all others, and constructs
 * the DTO once the object ends. toJson emits the same three keys in the same order using the same
 * delegate adapters. Those delegates are looked up once per adapter instance.
 */
package digital.riag.appsolution.models.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import jsonutil.JsonUtil

class PointsCollectorLoggedOutDTOJsonAdapter(moshi: Moshi) :
    JsonAdapter<PointsCollectorLoggedOutDTO>() {

    /**
     * The indexes 0 to 2 returned by selectName follow this order and are matched by the when in
     * fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("headline", "description", "link")

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(
            String::class.java,
            emptySet(),
            "headline"
        )

    private val nullableLinkDTOAdapter: JsonAdapter<LinkDTO?> =
        moshi.adapter(
            LinkDTO::class.java,
            emptySet(),
            "link"
        )

    /**
     * headline and description are required. A null throws unexpectedNull immediately, and absence
     * throws missingProperty after the object is closed, with headline checked first. link stays
     * null when it is absent or null.
     */
    override fun fromJson(reader: JsonReader): PointsCollectorLoggedOutDTO {
        reader.beginObject()
        var headline: String? = null
        var description: String? = null
        var link: LinkDTO? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown keys are skipped together with their values, so extra fields don't
                    // break parsing.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    headline = stringAdapter.fromJson(reader) ?: throw JsonUtil.unexpectedNull(
                        "headline",
                        "headline",
                        reader
                    )
                }
                1 -> {
                    description = stringAdapter.fromJson(reader) ?: throw JsonUtil.unexpectedNull(
                        "description",
                        "description",
                        reader
                    )
                }
                2 -> {
                    link = nullableLinkDTOAdapter.fromJson(reader)
                }
            }
        }
        reader.endObject()
        return PointsCollectorLoggedOutDTO(
            headline = headline ?: throw JsonUtil.missingProperty("headline", "headline", reader),
            description = description ?: throw JsonUtil.missingProperty(
                "description",
                "description",
                reader
            ),
            link = link
        )
    }

    override fun toJson(writer: JsonWriter, value_: PointsCollectorLoggedOutDTO?) {
        // Null DTOs are refused; wrap the adapter with nullSafe() to allow them.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("headline")
        stringAdapter.toJson(writer, value_.headline)
        writer.name("description")
        stringAdapter.toJson(writer, value_.description)
        writer.name("link")
        nullableLinkDTOAdapter.toJson(writer, value_.link)
        writer.endObject()
    }

    override fun toString(): String =
        buildString(49) {
            append("GeneratedJsonAdapter(PointsCollectorLoggedOutDTO)")
        }
}
