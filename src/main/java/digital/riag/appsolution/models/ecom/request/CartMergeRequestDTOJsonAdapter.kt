/*
 * Reads and writes CartMergeRequestDTO as a one-key JSON object holding anonCartId, using a String
 * adapter fetched from Moshi when the adapter is built. fromJson skips every other key and refuses
 * both a null value and a missing key, so a DTO is only built with a real string.
 */
package digital.riag.appsolution.models.ecom.request

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import jsonutil.JsonUtil

class CartMergeRequestDTOJsonAdapter(
    moshi: Moshi
) : JsonAdapter<CartMergeRequestDTO>() {

    private val options: JsonReader.Options = JsonReader.Options.of("anonCartId")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java, emptySet(),
            "anonCartId")

    override fun toJson(writer: JsonWriter, value: CartMergeRequestDTO?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("anonCartId")
        stringAdapter.toJson(writer, value.anonCartId)
        writer.endObject()
    }

    override fun fromJson(reader: JsonReader): CartMergeRequestDTO {
        var anonCartId: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // Example: {"anonCartId":null} fails here, while {} passes the loop and fails at
                // construction below.
                0 -> anonCartId = stringAdapter.fromJson(reader) ?: throw JsonUtil.unexpectedNull("anonCartId",
                        "anonCartId", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // skipName alone would leave the value unread, so skipValue consumes it,
                    // including any nested object or array.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return CartMergeRequestDTO(
            anonCartId = anonCartId ?: throw JsonUtil.missingProperty("anonCartId", "anonCartId", reader)
        )
    }

    override fun toString(): String = "GeneratedJsonAdapter(CartMergeRequestDTO)"
}
