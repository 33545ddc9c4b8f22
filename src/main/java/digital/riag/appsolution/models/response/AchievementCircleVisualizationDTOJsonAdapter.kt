/*
 * Converts an achievement circle visualization between JSON and AchievementCircleVisualizationDTO
 * using Moshi. Reading walks the object key by key and matches each name against the options
 * table. Each value goes to the adapter for its type and is kept in a local variable, and unknown
 * keys are skipped. After the object closes, amount and text must be present and non-null, while
 * points and image may be absent or null. Writing emits all four keys in a fixed order and rejects
 * a null DTO.
 */
package digital.riag.appsolution.models.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import jsonutil.JsonUtil

public class AchievementCircleVisualizationDTOJsonAdapter(moshi: Moshi) :
    JsonAdapter<AchievementCircleVisualizationDTO>() {
    /**
     * The position of each name here is the index that selectName returns, so the when branches in
     * fromJson depend on this order.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("points", "amount", "text", "image")

    /**
     * Uses the boxed Long type so that a JSON null yields null rather than an error.
     */
    private val nullableLongAdapter: JsonAdapter<Long?> = moshi.adapter(
        Long::class.javaObjectType,
        emptySet(),
        "points"
    )

    /**
     * One adapter serves both amount and text.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java,
        emptySet(),
        "amount"
    )

    private val nullableImageDTOAdapter: JsonAdapter<ImageDTO?> = moshi.adapter(
        ImageDTO::class.java,
        emptySet(),
        "image"
    )

    override fun fromJson(reader: JsonReader): AchievementCircleVisualizationDTO {
        var points: Long? = null
        var amount: String? = null
        var text: String? = null
        var image: ImageDTO? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> points = nullableLongAdapter.fromJson(reader)
                // An explicit JSON null for amount fails here at once, while a missing amount
                // fails only after the object ends.
                1 -> amount = stringAdapter.fromJson(reader) ?: throw JsonUtil.unexpectedNull(
                    "amount",
                    "amount",
                    reader
                )

                2 -> text = stringAdapter.fromJson(reader) ?: throw JsonUtil.unexpectedNull(
                    "text",
                    "text",
                    reader
                )

                3 -> image = nullableImageDTOAdapter.fromJson(reader)
            }
        }
        reader.endObject()
        // Example: {"amount":"3","text":"Done"} gives a DTO with points and image null; if text is
        // left out, missingProperty is thrown here.
        return AchievementCircleVisualizationDTO(points, amount ?: throw JsonUtil.missingProperty(
            "amount", "amount", reader
        ), text ?: throw JsonUtil.missingProperty("text", "text", reader), image)
    }

    override fun toJson(writer: com.squareup.moshi.JsonWriter, value_: AchievementCircleVisualizationDTO?) {
        // A null DTO cannot be written directly; as the message says, callers must wrap the
        // adapter with nullSafe.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("points")
        nullableLongAdapter.toJson(writer, value_.points)
        writer.name("amount")
        stringAdapter.toJson(writer, value_.amount)
        writer.name("text")
        stringAdapter.toJson(writer, value_.text)
        writer.name("image")
        nullableImageDTOAdapter.toJson(writer, value_.image)
        writer.endObject()
    }

    override fun toString(): String = buildString(55) {
        append("GeneratedJsonAdapter")
        append('(')
        append("AchievementCircleVisualizationDTO")
        append(')')
    }
}
