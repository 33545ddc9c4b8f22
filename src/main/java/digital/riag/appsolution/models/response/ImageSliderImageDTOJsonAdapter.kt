/*
 * Converts ImageSliderImageDTO to and from a JSON object with keys image and link, delegating the
 * nested objects to the adapters Moshi resolves for ImageDTO and LinkDTO. image must be present
 * and non-null. link may be null or absent, and in both cases it ends up null. Keys other than
 * these two are skipped.
 */
package digital.riag.appsolution.models.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import jsonutil.JsonUtil

class ImageSliderImageDTOJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ImageSliderImageDTO>() {

    private val options: JsonReader.Options = JsonReader.Options.of("image", "link")

    private val imageDTOAdapter: JsonAdapter<ImageDTO> = moshi.adapter(ImageDTO::class.java, emptySet(), "image")

    private val nullableLinkDTOAdapter: JsonAdapter<LinkDTO?> = moshi.adapter(LinkDTO::class.java, emptySet(), "link")

    override fun fromJson(reader: JsonReader): ImageSliderImageDTO {
        var image: ImageDTO? = null
        var link: LinkDTO? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    image = imageDTOAdapter.fromJson(reader) ?: throw JsonUtil.unexpectedNull(
                        "image", "image", reader
                    )
                }

                1 -> {
                    // There is no null check and no mask, so a missing link and an explicit null
                    // both end as null.
                    link = nullableLinkDTOAdapter.fromJson(reader)
                }
            }
        }
        reader.endObject()
        return ImageSliderImageDTO(
            image = image ?: throw JsonUtil.missingProperty("image", "image", reader),
            link = link
        )
    }

    override fun toJson(writer: JsonWriter, value: ImageSliderImageDTO?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("image")
        imageDTOAdapter.toJson(writer, value.image)
        writer.name("link")
        // A null link goes through the nullable adapter instead of throwing; whether the key then
        // appears depends on the writer's serializeNulls setting.
        nullableLinkDTOAdapter.toJson(writer, value.link)
        writer.endObject()
    }

    /**
     * 41 is the exact length of "GeneratedJsonAdapter(ImageSliderImageDTO)".
     */
    override fun toString(): String = buildString(41) {
        append("GeneratedJsonAdapter(").append("ImageSliderImageDTO").append(')')
    }
}
