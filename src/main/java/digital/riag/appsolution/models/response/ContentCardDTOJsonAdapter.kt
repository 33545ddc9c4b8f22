/*
 * Reads and writes a ContentCardDTO as a JSON object with four optional fields: image, title,
 * subtitle and link. The constructor creates one Moshi adapter per field type. fromJson collects
 * each recognised value into a local and builds the DTO after the object closes. Unlisted keys are
 * skipped and no field is required, so {} yields a card with all four values null. toJson writes
 * the four names back in a fixed order.
 */
package digital.riag.appsolution.models.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

/**
 * ContentCardDTOJsonAdapter
 *
 * Moshi generated JsonAdapter for ContentCardDTO
 *
 * @param moshi The Moshi instance used to create adapters for the class fields
 * @see com.squareup.moshi.JsonAdapter
 */
class ContentCardDTOJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<ContentCardDTO>() {
    private val options: JsonReader.Options = JsonReader.Options.of("image", "title", "subtitle", "link")
    private val nullableImageDTOAdapter = moshi.adapter<ImageDTO?>(ImageDTO::class.java, emptySet(), "image")
    /**
     * One String? adapter serves both title and subtitle, and the "title" argument only labels the
     * lookup.
     */
    private val nullableStringAdapter = moshi.adapter<String?>(String::class.java, emptySet(), "title")
    private val nullableLinkDTOAdapter = moshi.adapter<LinkDTO?>(LinkDTO::class.java, emptySet(), "link")

    /**
     * ContentCardDTO.fromJson
     */
    override fun fromJson(reader: JsonReader): ContentCardDTO {
        // temp variables
        var image: ImageDTO? = null
        var title: String? = null
        var subtitle: String? = null
        var link: LinkDTO? = null

        reader.beginObject()
        while (reader.hasNext()) {
            // Indexes follow the options list: 0 is image, 1 is title, 2 is subtitle, 3 is link,
            // and -1 is any other name. There are no null checks, so a later duplicate key
            // replaces an earlier value, even with null.
            when (reader.selectName(options)) {
                0 -> {
                    image = nullableImageDTOAdapter.fromJson(reader)
                }

                1 -> {
                    title = nullableStringAdapter.fromJson(reader)
                }

                2 -> {
                    subtitle = nullableStringAdapter.fromJson(reader)
                }

                3 -> {
                    link = nullableLinkDTOAdapter.fromJson(reader)
                }

                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        return ContentCardDTO(
            image,
            title,
            subtitle,
            link,
        )
    }

    /**
     * ContentCardDTO.toJson
     */
    override fun toJson(
        writer: JsonWriter,
        value: ContentCardDTO?,
    ) {
        // A null top-level value is refused rather than written, so callers that write a nullable
        // card wrap this adapter in nullSafe().
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("image")
        nullableImageDTOAdapter.toJson(writer, value.image)
        writer.name("title")
        nullableStringAdapter.toJson(writer, value.title)
        writer.name("subtitle")
        nullableStringAdapter.toJson(writer, value.subtitle)
        writer.name("link")
        nullableLinkDTOAdapter.toJson(writer, value.link)
        writer.endObject()
    }

    override fun toString(): String =
        buildString(36) { append("GeneratedJsonAdapter(ContentCardDTO)") }
}
