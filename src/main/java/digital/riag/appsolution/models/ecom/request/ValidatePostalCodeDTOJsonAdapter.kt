/*
 * Converts ValidatePostalCodeDTO to and from a JSON object with the keys countryCode and
 * postalCode. fromJson reads the fields in any order into nullable locals and builds the DTO only
 * after the object is closed, while toJson writes both keys in a fixed order.
 */
package digital.riag.appsolution.models.ecom.request

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import jsonutil.JsonUtil

class ValidatePostalCodeDTOJsonAdapter(moshi: Moshi) : JsonAdapter<ValidatePostalCodeDTO>() {
    private val options: JsonReader.Options = JsonReader.Options.of("countryCode", "postalCode")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
            "countryCode")

    override fun toString(): String = "GeneratedJsonAdapter(ValidatePostalCodeDTO)"

    override fun fromJson(reader: JsonReader): ValidatePostalCodeDTO {
        var countryCode: String? = null
        var postalCode: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName gives the key's index in options, or -1 for an unknown key, which is
            // skipped together with its value; a repeated key overwrites the earlier value.
            when (reader.selectName(this.options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> countryCode = stringAdapter.fromJson(reader) ?: throw JsonUtil.unexpectedNull("countryCode", "countryCode", reader)
                1 -> postalCode = stringAdapter.fromJson(reader) ?: throw JsonUtil.unexpectedNull("postalCode", "postalCode", reader)
            }
        }
        reader.endObject()
        // A key absent from the input leaves its local null, so construction fails here, after
        // endObject has already run.
        val result = ValidatePostalCodeDTO(
                countryCode = countryCode ?: throw JsonUtil.missingProperty("countryCode", "countryCode", reader), postalCode = postalCode
                ?: throw JsonUtil.missingProperty("postalCode", "postalCode", reader))
        return result
    }

    override fun toJson(writer: JsonWriter, value: ValidatePostalCodeDTO?) {
        // Null input is rejected, so callers that need null output must use the nullSafe wrapper.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("countryCode")
        stringAdapter.toJson(writer, value.countryCode)
        writer.name("postalCode")
        stringAdapter.toJson(writer, value.postalCode)
        writer.endObject()
    }
}
