/*
 * Converts ContentPageButtonDTO to and from a JSON object with the keys text, style, link and
 * userConfirmation. Each field goes through a Moshi adapter that is looked up once in the
 * constructor. toJson writes the four keys in that fixed order. fromJson accepts them in any
 * order, collects them in local variables and builds the object only after the closing brace, so
 * text and style must be present and non-null, while link and userConfirmation may be absent or
 * null.
 */
package digital.riag.appsolution.models.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import jsonutil.JsonUtil

class ContentPageButtonDTOJsonAdapter(moshi: Moshi) : JsonAdapter<ContentPageButtonDTO>() {

    /**
     * The position of each key in this list is the number fromJson matches on, so reordering the
     * list means renumbering the when branches.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
            "text",
            "style",
            "link",
            "userConfirmation"
    )

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
            "text")

    private val buttonStyleAdapter: JsonAdapter<ButtonStyle> =
            moshi.adapter(ButtonStyle::class.java, emptySet(), "style")

    private val linkAdapter: JsonAdapter<LinkDTO?> = moshi.adapter(LinkDTO::class.java, emptySet(),
            "link")

    private val userConfirmationAdapter: JsonAdapter<UserConfirmationDTO?> = moshi.adapter(UserConfirmationDTO::class.java, emptySet(),
            "userConfirmation")

    override fun toJson(writer: JsonWriter, value: ContentPageButtonDTO?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("text")
        stringAdapter.toJson(writer, value.text)
        writer.name("style")
        buttonStyleAdapter.toJson(writer, value.style)
        writer.name("link")
        linkAdapter.toJson(writer, value.link)
        writer.name("userConfirmation")
        userConfirmationAdapter.toJson(writer, value.userConfirmation)
        writer.endObject()
    }

    override fun fromJson(reader: JsonReader): ContentPageButtonDTO? {
        var text: String? = null
        var style: ButtonStyle? = null
        var link: LinkDTO? = null
        var userConfirmation: UserConfirmationDTO? = null

        reader.beginObject()
        while (reader.hasNext()) {
            // selectName returns the index of a known key and consumes that key. For an unknown
            // key it returns -1 and leaves the name unread, so both the name and its value have to
            // be skipped. If a key appears twice, the later value overwrites the earlier one.
            when (reader.selectName(options)) {
                0 -> text = stringAdapter.fromJson(reader) ?: throw JsonUtil.unexpectedNull("text", "text", reader)
                1 -> style = buttonStyleAdapter.fromJson(reader) ?: throw JsonUtil.unexpectedNull("style", "style",
                        reader)
                2 -> link = linkAdapter.fromJson(reader)
                3 -> userConfirmation = userConfirmationAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Required fields are checked only at this point. An object that lacks text fails with the
        // missing-property error, while an explicit null for text fails earlier with the
        // unexpected-null error.
        return ContentPageButtonDTO(
                text = text ?: throw JsonUtil.missingProperty("text", "text", reader),
                style = style ?: throw JsonUtil.missingProperty("style", "style", reader),
                link = link,
                userConfirmation = userConfirmation
        )
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(ContentPageButtonDTO)"
    }
}
