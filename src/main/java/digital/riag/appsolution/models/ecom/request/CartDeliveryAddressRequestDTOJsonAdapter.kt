/*
 * Converts CartDeliveryAddressRequestDTO to and from a JSON object with the keys cartId and
 * deliveryAddress, delegating each value to an adapter obtained once from the Moshi instance at
 * construction. toJson writes both keys in a fixed order. fromJson reads keys in any order into
 * locals and builds the DTO only after the closing brace, so deliveryAddress is required while
 * cartId may be absent or null.
 */
package digital.riag.appsolution.models.ecom.request

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import jsonutil.JsonUtil

class CartDeliveryAddressRequestDTOJsonAdapter(
    moshi: Moshi
) : JsonAdapter<CartDeliveryAddressRequestDTO>() {

    /**
     * Positions here are the indexes selectName returns, so 0 means cartId and 1 means
     * deliveryAddress in fromJson; reordering these names requires renumbering the when branches.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("cartId",
            "deliveryAddress")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter<String?>(
            String::class.java, emptySet(), "cartId")

    private val addressRequestDTOAdapter: JsonAdapter<AddressRequestDTO> =
            moshi.adapter<AddressRequestDTO>(AddressRequestDTO::class.java, emptySet(),
            "deliveryAddress")

    override fun toJson(writer: JsonWriter, value: CartDeliveryAddressRequestDTO?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("cartId")
        nullableStringAdapter.toJson(writer, value.cartId)
        writer.name("deliveryAddress")
        addressRequestDTOAdapter.toJson(writer, value.deliveryAddress)
        writer.endObject()
    }

    override fun fromJson(reader: JsonReader): CartDeliveryAddressRequestDTO {
        var cartId: String? = null
        var deliveryAddress: AddressRequestDTO? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> cartId = nullableStringAdapter.fromJson(reader)
                // A JSON null for deliveryAddress is rejected here, while an absent key is caught
                // after the loop; a repeated key simply overwrites the earlier value.
                1 -> deliveryAddress = addressRequestDTOAdapter.fromJson(reader) ?:
                        throw JsonUtil.unexpectedNull("deliveryAddress", "deliveryAddress", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return CartDeliveryAddressRequestDTO(
            cartId = cartId,
            deliveryAddress = deliveryAddress ?: throw JsonUtil.missingProperty("deliveryAddress", "deliveryAddress", reader)
        )
    }

    override fun toString(): String = "GeneratedJsonAdapter(CartDeliveryAddressRequestDTO)"
}
