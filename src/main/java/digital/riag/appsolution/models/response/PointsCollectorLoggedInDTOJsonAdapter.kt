/*
 * Converts a points collector JSON object to PointsCollectorLoggedInDTO and back through Moshi.
 * fromJson walks the object's keys once and routes each key through the options table to a
 * delegate adapter for its type. It collects the values in local nullables and builds the DTO only
 * after the object closes, so missing required keys are detected in one place. toJson writes the
 * same nine keys in a fixed order with the same delegates, so fromJson can read its output back.
 * The delegate adapters are fetched from the Moshi instance once, at construction, and reused for
 * every call.
 */
package digital.riag.appsolution.models.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import jsonutil.JsonUtil

class PointsCollectorLoggedInDTOJsonAdapter(moshi: Moshi) :
    JsonAdapter<PointsCollectorLoggedInDTO>() {

    /**
     * The key order here sets the indexes that selectName returns, and the when branches in
     * fromJson depend on it. Inserting or reordering a name means renumbering those branches.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "headline",
        "description",
        "pointsLabel",
        "mode",
        "points",
        "limit",
        "pointIcon",
        "limitReachedIcon",
        "link"
    )

    /**
     * One String adapter serves headline, description and pointsLabel. The field name passed to
     * moshi.adapter does not restrict it to that key.
     */
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(
            String::class.java,
            emptySet(),
            "headline"
        )

    private val pointsCollectorModeAdapter: JsonAdapter<PointsCollectorMode> =
        moshi.adapter(
            PointsCollectorMode::class.java,
            emptySet(),
            "mode"
        )

    private val intAdapter: JsonAdapter<Int> =
        moshi.adapter(
            Int::class.java,
            emptySet(),
            "points"
        )

    /**
     * javaObjectType requests the boxed Integer type, which is the one used for limit because
     * limit may be null.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> =
        moshi.adapter(
            Int::class.javaObjectType,
            emptySet(),
            "limit"
        )

    /**
     * Shared by pointIcon and limitReachedIcon.
     */
    private val nullableImageDTOAdapter: JsonAdapter<ImageDTO?> =
        moshi.adapter(
            ImageDTO::class.java,
            emptySet(),
            "pointIcon"
        )

    private val nullableLinkDTOAdapter: JsonAdapter<LinkDTO?> =
        moshi.adapter(
            LinkDTO::class.java,
            emptySet(),
            "link"
        )

    /**
     * Required keys (headline, description, pointsLabel, mode, points) fail in two ways. An
     * explicit JSON null throws unexpectedNull as soon as it is read, while an absent key throws
     * missingProperty after endObject. Optional keys stay null when they are absent or null. If a
     * key repeats, the last value wins because each branch simply reassigns.
     */
    override fun fromJson(reader: JsonReader): PointsCollectorLoggedInDTO {
        reader.beginObject()
        var headline: String? = null
        var description: String? = null
        var pointsLabel: String? = null
        var mode: PointsCollectorMode? = null
        var points: Int? = null
        var limit: Int? = null
        var pointIcon: ImageDTO? = null
        var limitReachedIcon: ImageDTO? = null
        var link: LinkDTO? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // selectName gives -1 for keys not in options. Both the name and its whole
                    // value, including nested objects, are skipped, so unknown fields are ignored
                    // rather than rejected.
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
                    pointsLabel = stringAdapter.fromJson(reader) ?: throw JsonUtil.unexpectedNull(
                        "pointsLabel",
                        "pointsLabel",
                        reader
                    )
                }
                3 -> {
                    mode = pointsCollectorModeAdapter.fromJson(reader) ?: throw JsonUtil.unexpectedNull(
                        "mode",
                        "mode",
                        reader
                    )
                }
                4 -> {
                    points = intAdapter.fromJson(reader) ?: throw JsonUtil.unexpectedNull(
                        "points",
                        "points",
                        reader
                    )
                }
                5 -> {
                    limit = nullableIntAdapter.fromJson(reader)
                }
                6 -> {
                    pointIcon = nullableImageDTOAdapter.fromJson(reader)
                }
                7 -> {
                    limitReachedIcon = nullableImageDTOAdapter.fromJson(reader)
                }
                8 -> {
                    link = nullableLinkDTOAdapter.fromJson(reader)
                }
            }
        }
        reader.endObject()
        // The required checks run in argument order, so only the first missing one is reported.
        // For {"headline":"A","points":3} the error names description, even though pointsLabel and
        // mode are also absent.
        return PointsCollectorLoggedInDTO(
            headline = headline ?: throw JsonUtil.missingProperty("headline", "headline", reader),
            description = description ?: throw JsonUtil.missingProperty(
                "description",
                "description",
                reader
            ),
            pointsLabel = pointsLabel ?: throw JsonUtil.missingProperty(
                "pointsLabel",
                "pointsLabel",
                reader
            ),
            mode = mode ?: throw JsonUtil.missingProperty("mode", "mode", reader),
            points = points ?: throw JsonUtil.missingProperty("points", "points", reader),
            limit = limit,
            pointIcon = pointIcon,
            limitReachedIcon = limitReachedIcon,
            link = link
        )
    }

    override fun toJson(writer: JsonWriter, value_: PointsCollectorLoggedInDTO?) {
        // A null DTO is rejected up front. Callers that need null support wrap the adapter with
        // nullSafe(), as the message says.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("headline")
        stringAdapter.toJson(writer, value_.headline)
        writer.name("description")
        stringAdapter.toJson(writer, value_.description)
        writer.name("pointsLabel")
        stringAdapter.toJson(writer, value_.pointsLabel)
        writer.name("mode")
        pointsCollectorModeAdapter.toJson(writer, value_.mode)
        writer.name("points")
        intAdapter.toJson(writer, value_.points)
        // limit and the three object fields may be null here; what is emitted for null is left to
        // the nullable adapters and the writer.
        writer.name("limit")
        nullableIntAdapter.toJson(writer, value_.limit)
        writer.name("pointIcon")
        nullableImageDTOAdapter.toJson(writer, value_.pointIcon)
        writer.name("limitReachedIcon")
        nullableImageDTOAdapter.toJson(writer, value_.limitReachedIcon)
        writer.name("link")
        nullableLinkDTOAdapter.toJson(writer, value_.link)
        writer.endObject()
    }

    override fun toString(): String =
        buildString(48) {
            append("GeneratedJsonAdapter(PointsCollectorLoggedInDTO)")
        }
}
