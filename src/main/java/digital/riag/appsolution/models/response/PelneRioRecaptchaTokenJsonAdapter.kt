/*
 * Reads and writes PelneRioRecaptchaToken as a JSON object with the single key "token". fromJson
 * ignores any other keys and rejects a token that is null or missing. toJson refuses a null value
 * and writes exactly one key.
 */
package digital.riag.appsolution.models.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import jsonutil.JsonUtil

/**
 * [JsonAdapter] for [PelneRioRecaptchaToken].
 */
class PelneRioRecaptchaTokenJsonAdapter(moshi: Moshi) : JsonAdapter<PelneRioRecaptchaToken>() {
    /**
     * The single name sits at index 0, which is the only non-negative result selectName can return
     * here.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("token")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
            "token")

    /**
     * 21 characters of prefix, plus 22 for the type name, plus 1 for the parenthesis, gives the
     * capacity of 44.
     */
    override fun toString(): String = buildString(44) {
            append("GeneratedJsonAdapter(").append("PelneRioRecaptchaToken").append(')') }

    override fun fromJson(reader: JsonReader): PelneRioRecaptchaToken {
        reader.beginObject()
        var token: String? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                  // Unknown name, skip it.
                  reader.skipName()
                  reader.skipValue()
                }
                0 -> {
                    token = stringAdapter.fromJson(reader)
                    // An explicit "token": null fails here. A missing key fails after endObject
                    // instead.
                    if (token == null) {
                        throw JsonUtil.unexpectedNull("token", "token", reader)
                    }
                }
            }
        }
        reader.endObject()
        // If "token" repeats, the last value read is the one checked and kept.
        if (token == null) {
            throw JsonUtil.missingProperty("token", "token", reader)
        }
        return PelneRioRecaptchaToken(
            token = token
        )
    }

    override fun toJson(writer: JsonWriter, `value_`: PelneRioRecaptchaToken?) {
        if (`value_` == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // The output is always a one-key object, for example {"token":"abc"}.
        writer.beginObject()
        writer.name("token")
        stringAdapter.toJson(writer, `value_`.token)
        writer.endObject()
    }
}
