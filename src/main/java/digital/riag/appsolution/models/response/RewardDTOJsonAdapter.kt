/*
 * Maps the JSON form of a reward to RewardDTO and back with Moshi. fromJson reads keys in any
 * order and dispatches each through the options index to a typed delegate. It keeps the results in
 * local nullables and, after the object closes, builds the DTO, failing for required values that
 * were absent. toJson writes all eight keys in declaration order through the same delegates, so
 * its output matches what fromJson expects. The delegates are obtained once, when the adapter is
 * constructed.
 */
package digital.riag.appsolution.models.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import jsonutil.JsonUtil

class RewardDTOJsonAdapter(moshi: Moshi) : JsonAdapter<RewardDTO>() {

    /**
     * selectName indexes follow this list, and the when in fromJson hard-codes 0 to 7 against it.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "title",
        "points",
        "pointsNecessary",
        "percent",
        "rewardImage",
        "voucherLabel",
        "voucherExpiresLabel",
        "voucher"
    )

    /**
     * Used for the four non-null strings: title, points, pointsNecessary and voucherExpiresLabel.
     */
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(
            String::class.java,
            emptySet(),
            "title"
        )

    /**
     * percent is read as a Double and is required. No range is enforced here.
     */
    private val doubleAdapter: JsonAdapter<Double> =
        moshi.adapter(
            Double::class.java,
            emptySet(),
            "percent"
        )

    private val nullableImageDTOAdapter: JsonAdapter<ImageDTO?> =
        moshi.adapter(
            ImageDTO::class.java,
            emptySet(),
            "rewardImage"
        )

    /**
     * Built from the same String type as stringAdapter; only the Kotlin nullability differs.
     * fromJson skips the null check for voucherLabel, so a JSON null is kept.
     */
    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(
            String::class.java,
            emptySet(),
            "voucherLabel"
        )

    private val nullableVoucherDTOAdapter: JsonAdapter<VoucherDTO?> =
        moshi.adapter(
            VoucherDTO::class.java,
            emptySet(),
            "voucher"
        )

    /**
     * title, points, pointsNecessary, percent and voucherExpiresLabel are required. An explicit
     * null fails immediately via unexpectedNull, and absence fails via missingProperty after the
     * object ends. rewardImage, voucherLabel and voucher may be absent or null. Repeated keys
     * overwrite, so the last occurrence wins.
     */
    override fun fromJson(reader: JsonReader): RewardDTO {
        reader.beginObject()
        var title: String? = null
        var points: String? = null
        var pointsNecessary: String? = null
        var percent: Double? = null
        var rewardImage: ImageDTO? = null
        var voucherLabel: String? = null
        var voucherExpiresLabel: String? = null
        var voucher: VoucherDTO? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unlisted keys are skipped together with their values.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    title = stringAdapter.fromJson(reader) ?: throw JsonUtil.unexpectedNull(
                        "title",
                        "title",
                        reader
                    )
                }
                1 -> {
                    points = stringAdapter.fromJson(reader) ?: throw JsonUtil.unexpectedNull(
                        "points",
                        "points",
                        reader
                    )
                }
                2 -> {
                    pointsNecessary = stringAdapter.fromJson(reader) ?: throw JsonUtil.unexpectedNull(
                        "pointsNecessary",
                        "pointsNecessary",
                        reader
                    )
                }
                3 -> {
                    percent = doubleAdapter.fromJson(reader) ?: throw JsonUtil.unexpectedNull(
                        "percent",
                        "percent",
                        reader
                    )
                }
                4 -> {
                    rewardImage = nullableImageDTOAdapter.fromJson(reader)
                }
                5 -> {
                    voucherLabel = nullableStringAdapter.fromJson(reader)
                }
                6 -> {
                    // voucherExpiresLabel is mandatory even though voucher is optional, so a
                    // reward without a voucher must still carry this label.
                    voucherExpiresLabel = stringAdapter.fromJson(reader) ?: throw JsonUtil.unexpectedNull(
                        "voucherExpiresLabel",
                        "voucherExpiresLabel",
                        reader
                    )
                }
                7 -> {
                    voucher = nullableVoucherDTOAdapter.fromJson(reader)
                }
            }
        }
        reader.endObject()
        // Missing required fields are checked in argument order, so only the first is reported.
        // For example, {"title":"T","percent":0.5} fails on points, not on pointsNecessary.
        return RewardDTO(
            title = title ?: throw JsonUtil.missingProperty("title", "title", reader),
            points = points ?: throw JsonUtil.missingProperty("points", "points", reader),
            pointsNecessary = pointsNecessary ?: throw JsonUtil.missingProperty(
                "pointsNecessary",
                "pointsNecessary",
                reader
            ),
            percent = percent ?: throw JsonUtil.missingProperty("percent", "percent", reader),
            rewardImage = rewardImage,
            voucherLabel = voucherLabel,
            voucherExpiresLabel = voucherExpiresLabel ?: throw JsonUtil.missingProperty(
                "voucherExpiresLabel",
                "voucherExpiresLabel",
                reader
            ),
            voucher = voucher
        )
    }

    override fun toJson(writer: JsonWriter, value_: RewardDTO?) {
        // Refuses a null reward; use nullSafe() for nullable writes.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("title")
        stringAdapter.toJson(writer, value_.title)
        writer.name("points")
        stringAdapter.toJson(writer, value_.points)
        writer.name("pointsNecessary")
        stringAdapter.toJson(writer, value_.pointsNecessary)
        writer.name("percent")
        doubleAdapter.toJson(writer, value_.percent)
        writer.name("rewardImage")
        nullableImageDTOAdapter.toJson(writer, value_.rewardImage)
        writer.name("voucherLabel")
        nullableStringAdapter.toJson(writer, value_.voucherLabel)
        writer.name("voucherExpiresLabel")
        stringAdapter.toJson(writer, value_.voucherExpiresLabel)
        writer.name("voucher")
        nullableVoucherDTOAdapter.toJson(writer, value_.voucher)
        writer.endObject()
    }

    /**
     * Capacity 31 is exactly the label length: 21 characters of prefix, 9 for the class name and 1
     * for the closing parenthesis.
     */
    override fun toString(): String = buildString(31) { append("GeneratedJsonAdapter(RewardDTO)") }
}
