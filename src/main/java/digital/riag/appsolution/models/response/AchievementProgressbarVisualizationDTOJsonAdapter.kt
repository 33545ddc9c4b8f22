/*
 * Converts AchievementProgressbarVisualizationDTO to and from JSON with Moshi. fromJson reads each
 * known key into a nullable local through a per-type adapter and skips unknown keys. After
 * endObject it requires startValue, points, maxNumber and stepSize, while additionalText and
 * customStepSize may stay null. toJson writes all six keys in a fixed order and refuses a null
 * DTO.
 */
package digital.riag.appsolution.models.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import jsonutil.JsonUtil
import com.squareup.moshi.Types as ArticleListKt

public class AchievementProgressbarVisualizationDTOJsonAdapter(moshi: Moshi) :
    JsonAdapter<AchievementProgressbarVisualizationDTO>() {
    /**
     * Index order must match the when branches in fromJson; a name not listed here gives -1.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("startValue", "points", "maxNumber",
            "additionalText", "stepSize", "customStepSize")

    /**
     * Shared by startValue, points and maxNumber.
     */
    private val longAdapter: JsonAdapter<Long> = moshi.adapter(
        Long::class.java,
        emptySet(),
        "startValue"
    )

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(
        String::class.java,
        emptySet(),
        "additionalText"
    )

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(
        Int::class.java,
        emptySet(),
        "stepSize"
    )

    /**
     * Builds the List<Int> type with boxed Int elements so Moshi can supply a list adapter; the
     * whole list may be null.
     */
    private val nullableListOfIntAdapter: JsonAdapter<List<Int>?> = moshi.adapter(
        ArticleListKt.newParameterizedType(List::class.java, Int::class.javaObjectType),
        emptySet(),
        "customStepSize"
    )

    override fun fromJson(reader: JsonReader): AchievementProgressbarVisualizationDTO {
        var startValue: Long? = null
        var points: Long? = null
        var maxNumber: Long? = null
        var additionalText: String? = null
        var stepSize: Int? = null
        var customStepSize: List<Int>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

                // A null for a required number throws unexpectedNull here; an absent key is caught
                // only when the DTO is built below.
                0 -> startValue = longAdapter.fromJson(reader) ?: throw JsonUtil.unexpectedNull("startValue",
                        "startValue", reader)

                1 -> points = longAdapter.fromJson(reader) ?: throw JsonUtil.unexpectedNull("points", "points",
                        reader)

                2 -> maxNumber = longAdapter.fromJson(reader) ?: throw JsonUtil.unexpectedNull("maxNumber",
                        "maxNumber", reader)

                3 -> additionalText = nullableStringAdapter.fromJson(reader)
                // stepSize is read as Int, unlike the other numeric fields, which are Long.
                4 -> stepSize = intAdapter.fromJson(reader) ?: throw JsonUtil.unexpectedNull("stepSize", "stepSize",
                        reader)

                5 -> customStepSize = nullableListOfIntAdapter.fromJson(reader)
            }
        }
        reader.endObject()
        // Example: {"startValue":0,"points":40,"maxNumber":100,"stepSize":10} yields
        // additionalText and customStepSize as null; dropping stepSize makes missingProperty throw
        // here.
        return AchievementProgressbarVisualizationDTO(startValue ?: throw JsonUtil.missingProperty("startValue",
                "startValue", reader), points ?: throw JsonUtil.missingProperty("points", "points", reader),
                maxNumber ?: throw JsonUtil.missingProperty("maxNumber", "maxNumber", reader), additionalText,
                stepSize ?: throw JsonUtil.missingProperty("stepSize", "stepSize", reader), customStepSize)
    }

    override fun toJson(writer: com.squareup.moshi.JsonWriter,
            value_: AchievementProgressbarVisualizationDTO?) {
        // A null DTO cannot be written directly; callers must wrap the adapter with nullSafe, as
        // the message says.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("startValue")
        longAdapter.toJson(writer, value_.startValue)
        writer.name("points")
        longAdapter.toJson(writer, value_.points)
        writer.name("maxNumber")
        longAdapter.toJson(writer, value_.maxNumber)
        writer.name("additionalText")
        nullableStringAdapter.toJson(writer, value_.additionalText)
        writer.name("stepSize")
        intAdapter.toJson(writer, value_.stepSize)
        writer.name("customStepSize")
        nullableListOfIntAdapter.toJson(writer, value_.customStepSize)
        writer.endObject()
    }

    override fun toString(): String = buildString(60) {
        append("GeneratedJsonAdapter")
        append('(')
        append("AchievementProgressbarVisualizationDTO")
        append(')')
    }
}
