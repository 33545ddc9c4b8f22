/*
 * Reads and writes CratesRequestDTO as a JSON object with one boolean key, "isDepositDesired",
 * which must be present and non-null when reading. Unknown keys are skipped, and the DTO is built
 * only after the closing brace is consumed.
 */
package digital.riag.appsolution.models.ecom.request

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

import jsonutil.JsonUtil

public class CratesRequestDTOJsonAdapter(moshi: Moshi) : JsonAdapter<CratesRequestDTO>() {
    private val options: JsonReader.Options = JsonReader.Options.of("isDepositDesired")

    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java, emptySet(),
        "isDepositDesired")

    public override fun fromJson(reader: JsonReader): CratesRequestDTO {
        var isDepositDesired: Boolean? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
                // A JSON null here fails instead of falling back to false, so the input must carry
                // a real boolean.
                0 -> isDepositDesired = booleanAdapter.fromJson(reader) ?: throw JsonUtil.unexpectedNull(
                    "isDepositDesired", "isDepositDesired", reader)
                else -> {
                }
            }
        }
        reader.endObject()
        // An absent key is reported as a missing property rather than defaulting, so {} and
        // {"other":1} both throw.
        return CratesRequestDTO(
            isDepositDesired = isDepositDesired ?: throw JsonUtil.missingProperty("isDepositDesired", "isDepositDesired",
                reader)
        )
    }

    public override fun toJson(writer: JsonWriter, value_: CratesRequestDTO?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("isDepositDesired")
        booleanAdapter.toJson(writer, value_.isDepositDesired)
        writer.endObject()
    }

    /**
     * Capacity 38 equals the length of the result: 21 characters of prefix, 16 of class name and
     * one closing parenthesis.
     */
    public override fun toString(): String = buildString(38) {
        append("GeneratedJsonAdapter(").append("CratesRequestDTO").append(')')
    }
}
