/*
 * Moshi adapter for LoyaltyCardLoggedOutDTO, whose only key, link, is read and written through the
 * LinkDTO adapter that Moshi supplies.
 */
package digital.riag.appsolution.models.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class LoyaltyCardLoggedOutDTOJsonAdapter(moshi: Moshi) : JsonAdapter<LoyaltyCardLoggedOutDTO>() {
    private val options: JsonReader.Options = JsonReader.Options.of("link")
    private val nullableLinkDTOAdapter: JsonAdapter<LinkDTO?> = moshi.adapter(LinkDTO::class.java, emptySet(), "link")

    override fun fromJson(reader: JsonReader): LoyaltyCardLoggedOutDTO {
        var link: LinkDTO? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // There is no null check: a missing or null link stays null, and a repeated key
                // keeps the last value.
                0 -> link = nullableLinkDTOAdapter.fromJson(reader)
                -1 -> {
                    // skipName and then skipValue discard an unmatched key together with its
                    // value.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return LoyaltyCardLoggedOutDTO(link)
    }

    override fun toJson(
        writer: JsonWriter,
        value_: LoyaltyCardLoggedOutDTO?
    ) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("link")
        // A null link is handed to the same nullable adapter that is used for reading.
        nullableLinkDTOAdapter.toJson(writer, value_.link)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(LoyaltyCardLoggedOutDTO)"
}
