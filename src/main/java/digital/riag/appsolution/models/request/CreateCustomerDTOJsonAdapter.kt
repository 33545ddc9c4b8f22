/*
 * Converts CreateCustomerDTO to and from a JSON object with the required keys joeCustomer and
 * recaptchaResponse, and delegates each value to an adapter from Moshi. toJson writes both keys in
 * that order. fromJson reads them in any order, ignores other keys, and builds the object through
 * its primary constructor.
 */
package digital.riag.appsolution.models.request

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import jsonutil.JsonUtil

/**
 * [JsonAdapter] for [CreateCustomerDTO].
 */
internal class CreateCustomerDTOJsonAdapter(moshi: Moshi) : JsonAdapter<CreateCustomerDTO>() {
    /**
     * Order must match the branches in fromJson, where selectName gives 0 for joeCustomer and 1
     * for recaptchaResponse.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("joeCustomer", "recaptchaResponse")

    private val createJoeCustomerDTOAdapter: JsonAdapter<CreateJoeCustomerDTO> =
            moshi.adapter(CreateJoeCustomerDTO::class.java, emptySet(), "joeCustomer")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
            emptySet(), "recaptchaResponse")

    override fun toJson(writer: JsonWriter, value_: CreateCustomerDTO?) {
        if (value_ == null) throw NullPointerException("value_ was null! Wrap in" +
                " .nullSafe() to write nullable values.")

        writer.beginObject()
        writer.name("joeCustomer")
        this.createJoeCustomerDTOAdapter.toJson(writer, value_.joeCustomer)

        writer.name("recaptchaResponse")
        this.stringAdapter.toJson(writer, value_.recaptchaResponse)

        writer.endObject()
    }

    override fun fromJson(reader: JsonReader): CreateCustomerDTO {
        var joeCustomer: CreateJoeCustomerDTO? = null
        var recaptchaResponse: String? = null
        reader.beginObject()

        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                 -1 -> {
                    reader.skipName()
                    reader.skipValue()
                 }

                0 -> {
                    joeCustomer = this.createJoeCustomerDTOAdapter.fromJson(reader)
                    // An explicit JSON null fails here at once, while an absent key is only caught
                    // after the loop by missingProperty.
                    joeCustomer ?: throw JsonUtil.unexpectedNull("joeCustomer", "joeCustomer", reader)
                }

                1 -> {
                    recaptchaResponse = this.stringAdapter.fromJson(reader)
                    recaptchaResponse ?: throw JsonUtil.unexpectedNull("recaptchaResponse",
                            "recaptchaResponse", reader)
                }
            }
        }

        reader.endObject()
        // Both fields are required, so a body such as {"recaptchaResponse":"x"} throws the
        // missingProperty error for joeCustomer; a duplicated key keeps the last value read.
        return CreateCustomerDTO(joeCustomer ?: throw JsonUtil.missingProperty("joeCustomer",
                "joeCustomer", reader), recaptchaResponse
                ?: throw JsonUtil.missingProperty("recaptchaResponse", "recaptchaResponse", reader))
    }

    override fun toString(): String = StringBuilder("GeneratedJsonAdapter(").append("CreateCustomerDTO").append(')').
    toString()
}
