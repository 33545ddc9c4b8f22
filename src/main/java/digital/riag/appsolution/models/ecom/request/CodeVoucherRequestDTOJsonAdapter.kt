/*
 * Converts between JSON objects and CodeVoucherRequestDTO for Moshi, using the keys "cartId" and
 * "code". fromJson gathers each value into a nullable local while walking the object, then builds
 * the DTO after endObject. cartId may be absent or null, but code must be present and non-null.
 */
package digital.riag.appsolution.models.ecom.request

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

import jsonutil.JsonUtil

public class CodeVoucherRequestDTOJsonAdapter(moshi: Moshi) : JsonAdapter<CodeVoucherRequestDTO>() {
    /**
     * Positions in this list are the indexes selectName returns, so 0 means cartId and 1 means
     * code; any reordering must be matched in the when branches.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("cartId", "code")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
        "cartId")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "code")

    public override fun fromJson(reader: JsonReader): CodeVoucherRequestDTO {
        var cartId: String? = null
        var code: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> cartId = nullableStringAdapter.fromJson(reader)
                // An explicit null for code fails here, while a missing code fails later at
                // construction; if a key repeats, the last value wins.
                1 -> code = stringAdapter.fromJson(reader) ?: throw JsonUtil.unexpectedNull("code", "code", reader)
                else -> {
                }
            }
        }
        reader.endObject()
        return CodeVoucherRequestDTO(
            cartId = cartId,
            code = code ?: throw JsonUtil.missingProperty("code", "code", reader)
        )
    }

    public override fun toJson(writer: JsonWriter, value_: CodeVoucherRequestDTO?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("cartId")
        nullableStringAdapter.toJson(writer, value_.cartId)
        writer.name("code")
        stringAdapter.toJson(writer, value_.code)
        writer.endObject()
    }

    /**
     * Capacity 43 is the exact length of the result: a 21-character prefix, 21 for the class name
     * and one parenthesis.
     */
    public override fun toString(): String = buildString(43) {
        append("GeneratedJsonAdapter(").append("CodeVoucherRequestDTO").append(')')
    }
}
