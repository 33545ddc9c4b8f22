/*
 * Reads and writes InfoViewDTO as a JSON object with five keys, using one Moshi-provided adapter
 * per value type. image and title must be present and non-null. subtitle, action and
 * secondaryAction accept null or may be absent, in which case they stay null. One nullable adapter
 * serves both action keys, so both use the same nested InfoViewActionDTO format.
 */
package digital.riag.appsolution.models.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import jsonutil.JsonUtil

class InfoViewDTOJsonAdapter(moshi: Moshi) : JsonAdapter<InfoViewDTO>() {

    /**
     * The index of each name here is its branch number in fromJson, from 0 for image to 4 for
     * secondaryAction.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of(
            "image",
            "title",
            "subtitle",
            "action",
            "secondaryAction",
        )

    private val imageDTOAdapter: JsonAdapter<ImageDTO> =
        moshi.adapter(
            ImageDTO::class.java,
            emptySet(),
            "image",
        )

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(
            String::class.java,
            emptySet(),
            "title",
        )

    /**
     * Declared nullable so its result can be stored directly in subtitle without a null check.
     */
    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(
            String::class.java,
            emptySet(),
            "subtitle",
        )

    /**
     * The "action" argument only names this lookup; the same adapter also handles secondaryAction.
     */
    private val nullableInfoViewActionDTOAdapter: JsonAdapter<InfoViewActionDTO?> =
        moshi.adapter(
            InfoViewActionDTO::class.java,
            emptySet(),
            "action",
        )

    /**
     * Each of the five keys is passed to the writer on every call, nullable ones included, in the
     * same order as options.
     */
    override fun toJson(
        writer: JsonWriter,
        value: InfoViewDTO?,
    ) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("image")
        imageDTOAdapter.toJson(writer, value.image)
        writer.name("title")
        stringAdapter.toJson(writer, value.title)
        writer.name("subtitle")
        nullableStringAdapter.toJson(writer, value.subtitle)
        writer.name("action")
        nullableInfoViewActionDTOAdapter.toJson(writer, value.action)
        writer.name("secondaryAction")
        nullableInfoViewActionDTOAdapter.toJson(writer, value.secondaryAction)
        writer.endObject()
    }

    /**
     * Example: {"image":{...},"title":"A","action":null} gives subtitle, action and
     * secondaryAction all null, while {"title":"A"} throws for image once the object has been
     * read. An explicit null for image or title throws as soon as it is met.
     */
    override fun fromJson(reader: JsonReader): InfoViewDTO {
        var image: ImageDTO? = null
        var title: String? = null
        var subtitle: String? = null
        var action: InfoViewActionDTO? = null
        var secondaryAction: InfoViewActionDTO? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> image =
                    imageDTOAdapter.fromJson(reader) ?: throw JsonUtil.unexpectedNull(
                        "image",
                        "image",
                        reader,
                    )

                1 -> title =
                    stringAdapter.fromJson(reader) ?: throw JsonUtil.unexpectedNull(
                        "title",
                        "title",
                        reader,
                    )

                2 -> subtitle = nullableStringAdapter.fromJson(reader)
                3 -> action = nullableInfoViewActionDTOAdapter.fromJson(reader)
                4 -> secondaryAction = nullableInfoViewActionDTOAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        val _result =
            if (image == null) {
                throw JsonUtil.missingProperty("image", "image", reader)
            } else if (title == null) {
                throw JsonUtil.missingProperty("title", "title", reader)
            } else {
                // secondaryAction is passed explicitly, so the data class default is never used on
                // this path.
                InfoViewDTO(
                    image = image,
                    title = title,
                    subtitle = subtitle,
                    action = action,
                    secondaryAction = secondaryAction,
                )
            }
        return _result
    }

    override fun toString(): String = "GeneratedJsonAdapter(${"InfoViewDTO"})"
}
