/*
 * Maps CountryDTO to and from a JSON object with three required keys: "countryCode" and
 * "countryName" as strings, and "isEu" as a boolean. One string adapter serves both text fields
 * and one boolean adapter serves the flag, and both come from Moshi when the adapter is built.
 * fromJson fills nullable locals in any key order, skips unknown keys, and requires all three
 * after endObject. toJson writes them back in the fixed order code, name, isEu.
 */
package digital.riag.appsolution.models.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import jsonutil.JsonUtil

class CountryDTOJsonAdapter(moshi: Moshi) : JsonAdapter<CountryDTO>() {
    private val options: JsonReader.Options = JsonReader.Options.of("countryCode", "countryName", "isEu")

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "countryCode")

    private val booleanAdapter: JsonAdapter<Boolean> =
        moshi.adapter(Boolean::class.javaPrimitiveType!!, emptySet(), "isEu")

    override fun fromJson(reader: JsonReader): CountryDTO {
        var countryCode: String? = null
        var countryName: String? = null
        var isEu: Boolean? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // The indexes follow options: 0 is the code, 1 is the name, and 2 is isEu. -1 means an
            // unrecognised key, which is skipped together with its value.
            when (reader.selectName(options)) {
                0 -> countryCode = stringAdapter.fromJson(reader) ?: throw JsonUtil.unexpectedNull("countryCode", "countryCode", reader)
                1 -> countryName = stringAdapter.fromJson(reader) ?: throw JsonUtil.unexpectedNull("countryName", "countryName", reader)
                // Only a JSON true or false literal is accepted, so a quoted "true" fails here.
                2 -> isEu = booleanAdapter.fromJson(reader) ?: throw JsonUtil.unexpectedNull("isEu", "isEu", reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return CountryDTO(
            countryCode = countryCode ?: throw JsonUtil.missingProperty("countryCode", "countryCode", reader),
            countryName = countryName ?: throw JsonUtil.missingProperty("countryName", "countryName", reader),
            isEu = isEu ?: throw JsonUtil.missingProperty("isEu", "isEu", reader),
        )
    }

    override fun toJson(writer: JsonWriter, value: CountryDTO?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("countryCode")
        stringAdapter.toJson(writer, value.countryCode)
        writer.name("countryName")
        stringAdapter.toJson(writer, value.countryName)
        writer.name("isEu")
        booleanAdapter.toJson(writer, value.isEu)
        writer.endObject()
    }

    /**
     * 32 is 21 characters of prefix, plus 10 for the class name, plus 1 for the closing
     * parenthesis.
     */
    override fun toString(): String = buildString(32) {
        append("GeneratedJsonAdapter(").append("CountryDTO").append(')')
    }
}
