/*
 * Reads and writes RemoveDigitalWalletPaymentRequestDTO as a JSON object with one optional key,
 * "cartId". No field is required, so fromJson never raises a missing-property error. An empty
 * object, an object of only unknown keys, or an explicit null all yield a DTO whose cartId is
 * null.
 */
package digital.riag.appsolution.models.ecom.request

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

public class RemoveDigitalWalletPaymentRequestDTOJsonAdapter(moshi: Moshi) :
    JsonAdapter<RemoveDigitalWalletPaymentRequestDTO>() {
    private val options: JsonReader.Options = JsonReader.Options.of("cartId")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
        "cartId")

    public override fun fromJson(reader: JsonReader): RemoveDigitalWalletPaymentRequestDTO {
        var cartId: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
                // The nullable adapter stores a JSON null rather than rejecting it; a repeated key
                // keeps the last value.
                0 -> cartId = nullableStringAdapter.fromJson(reader)
                else -> {
                }
            }
        }
        reader.endObject()
        return RemoveDigitalWalletPaymentRequestDTO(
            cartId = cartId
        )
    }

    public override fun toJson(writer: JsonWriter, value_: RemoveDigitalWalletPaymentRequestDTO?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("cartId")
        // A null cartId is passed on to the nullable adapter as well, instead of being checked
        // here.
        nullableStringAdapter.toJson(writer, value_.cartId)
        writer.endObject()
    }

    public override fun toString(): String = buildString(58) {
        append("GeneratedJsonAdapter(").append("RemoveDigitalWalletPaymentRequestDTO").append(')')
    }
}
