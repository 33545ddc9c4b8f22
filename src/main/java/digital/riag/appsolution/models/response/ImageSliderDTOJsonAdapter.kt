/*
 * Converts ImageSliderDTO to and from a JSON object with keys images and slidingSpeed. Both keys
 * are required: a JSON null throws unexpectedNull as soon as it is read, and a key still absent
 * after endObject throws missingProperty. Each image element is handled by the adapter Moshi
 * resolves for ImageSliderImageDTO, and unknown keys are skipped.
 */
package digital.riag.appsolution.models.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import jsonutil.JsonUtil
import com.squareup.moshi.Types.newParameterizedType

class ImageSliderDTOJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ImageSliderDTO>() {

    private val options: JsonReader.Options = JsonReader.Options.of("images", "slidingSpeed")

    /**
     * Built from a parameterized List<ImageSliderImageDTO> type so that Moshi's list adapter can
     * delegate each element.
     */
    private val listOfImageSliderImageDTOAdapter: JsonAdapter<List<ImageSliderImageDTO>> =
        moshi.adapter(newParameterizedType(List::class.java, ImageSliderImageDTO::class.java), emptySet(), "images")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "slidingSpeed")

    override fun fromJson(reader: JsonReader): ImageSliderDTO {
        var images: List<ImageSliderImageDTO>? = null
        var slidingSpeed: Int? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    images = listOfImageSliderImageDTOAdapter.fromJson(reader) ?: throw JsonUtil.unexpectedNull(
                        "images", "images", reader
                    )
                }

                1 -> {
                    slidingSpeed = intAdapter.fromJson(reader) ?: throw JsonUtil.unexpectedNull(
                        "slidingSpeed", "slidingSpeed", reader
                    )
                }
            }
        }
        reader.endObject()
        // There are no optional parameters, so the constructor is called directly, with no mask
        // and no reflection.
        return ImageSliderDTO(
            images = images ?: throw JsonUtil.missingProperty("images", "images", reader),
            slidingSpeed = slidingSpeed ?: throw JsonUtil.missingProperty(
                "slidingSpeed", "slidingSpeed", reader
            )
        )
    }

    override fun toJson(writer: JsonWriter, value: ImageSliderDTO?) {
        if (value == null) {
            // Null input is refused here; callers that may hold null must wrap the adapter with
            // nullSafe().
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("images")
        listOfImageSliderImageDTOAdapter.toJson(writer, value.images)
        writer.name("slidingSpeed")
        intAdapter.toJson(writer, value.slidingSpeed)
        writer.endObject()
    }

    /**
     * 36 is the exact length of "GeneratedJsonAdapter(ImageSliderDTO)".
     */
    override fun toString(): String = buildString(36) {
        append("GeneratedJsonAdapter(").append("ImageSliderDTO").append(')')
    }
}
