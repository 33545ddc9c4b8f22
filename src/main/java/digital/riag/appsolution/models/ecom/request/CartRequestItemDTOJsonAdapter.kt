/*
 * Serializes CartRequestItemDTO as an object with sku and quantity and parses it back, using a
 * String and a Long adapter fetched from Moshi at construction. fromJson accepts any key order and
 * skips unknown keys, but both keys must be present with non-null values before the DTO is built.
 */
package digital.riag.appsolution.models.ecom.request

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import jsonutil.JsonUtil

class CartRequestItemDTOJsonAdapter(
    moshi: Moshi
) : JsonAdapter<CartRequestItemDTO>() {

    private val options: JsonReader.Options = JsonReader.Options.of("sku", "quantity")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java, emptySet(),
            "sku")

    /**
     * Long::class.java is Kotlin's primitive long class, so Moshi returns its unboxed long adapter
     * reading via nextLong, and a quantity such as 2.5 or one beyond the Long range fails there.
     */
    private val longAdapter: JsonAdapter<Long> = moshi.adapter<Long>(Long::class.java,
            emptySet(), "quantity")

    override fun toJson(writer: JsonWriter, value: CartRequestItemDTO?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("sku")
        stringAdapter.toJson(writer, value.sku)
        writer.name("quantity")
        longAdapter.toJson(writer, value.quantity)
        writer.endObject()
    }

    override fun fromJson(reader: JsonReader): CartRequestItemDTO {
        var sku: String? = null
        var quantity: Long? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> sku = stringAdapter.fromJson(reader) ?: throw JsonUtil.unexpectedNull("sku", "sku", reader)
                1 -> quantity = longAdapter.fromJson(reader) ?: throw JsonUtil.unexpectedNull("quantity", "quantity",
                        reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Each missing key is checked separately in argument order, so {"sku":"A1"} fails on
        // quantity while {} fails on sku first.
        return CartRequestItemDTO(
            sku = sku ?: throw JsonUtil.missingProperty("sku", "sku", reader),
            quantity = quantity ?: throw JsonUtil.missingProperty("quantity", "quantity", reader)
        )
    }

    override fun toString(): String = "GeneratedJsonAdapter(CartRequestItemDTO)"
}
