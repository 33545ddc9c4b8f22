/*
 * Converts InfoBodyImageHorizontalList to and from a JSON object with keys images and type. images
 * is required and goes through a list adapter over ImageDTO; type is read with the adapter Moshi
 * resolves for InfoBodyType. type is not a constructor parameter, so fromJson builds the object
 * from images alone. Only after that does it assign any parsed type over the value the superclass
 * set.
 */
package digital.riag.appsolution.models.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import jsonutil.JsonUtil
import com.squareup.moshi.Types.newParameterizedType

class InfoBodyImageHorizontalListJsonAdapter(
    moshi: Moshi
) : JsonAdapter<InfoBodyImageHorizontalList>() {

    private val options: JsonReader.Options = JsonReader.Options.of("images", "type")

    private val listOfImageDTOAdapter: JsonAdapter<List<ImageDTO>> =
        moshi.adapter(newParameterizedType(List::class.java, ImageDTO::class.java), emptySet(), "images")

    private val infoBodyTypeAdapter: JsonAdapter<InfoBodyType> =
        moshi.adapter(InfoBodyType::class.java, emptySet(), "type")

    override fun fromJson(reader: JsonReader): InfoBodyImageHorizontalList {
        var images: List<ImageDTO>? = null
        var type: InfoBodyType? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    images = listOfImageDTOAdapter.fromJson(reader) ?: throw JsonUtil.unexpectedNull(
                        "images", "images", reader
                    )
                }

                1 -> {
                    // A JSON null for type is rejected, even though an absent type is allowed.
                    type = infoBodyTypeAdapter
                        .fromJson(reader)
                        ?: throw JsonUtil.unexpectedNull(
                            "type", "type", reader
                        )
                }
            }
        }
        reader.endObject()
        return InfoBodyImageHorizontalList(
            images = images
                ?: throw JsonUtil.missingProperty("images", "images", reader),
        ).apply {
            // Example: JSON without a type key leaves the local type null, so the constructor's
            // IMAGE_HORIZONTAL_LIST stays; any type present in the JSON replaces it.
            this.type = type ?: this.type
        }
    }

    override fun toJson(writer: JsonWriter, value: InfoBodyImageHorizontalList?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("images")
        listOfImageDTOAdapter.toJson(writer, value.images)
        writer.name("type")
        // type is written back out, so reading this output with this adapter restores the same
        // type.
        infoBodyTypeAdapter.toJson(writer, value.type)
        writer.endObject()
    }

    /**
     * 49 is the exact length of "GeneratedJsonAdapter(InfoBodyImageHorizontalList)".
     */
    override fun toString(): String = buildString(49) {
        append("GeneratedJsonAdapter(").append("InfoBodyImageHorizontalList").append(')')
    }
}
