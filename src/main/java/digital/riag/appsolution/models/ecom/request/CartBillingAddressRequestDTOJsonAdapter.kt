/*
 * Converts CartBillingAddressRequestDTO to and from a JSON object with the keys cartId and
 * billingAddress. The nested address is read and written by the AddressRequestDTO adapter that
 * Moshi supplies. cartId is optional, while billingAddress must be present and non-null. Values
 * are collected during one pass over the keys, and the DTO is built afterwards.
 */
package digital.riag.appsolution.models.ecom.request

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

import jsonutil.JsonUtil

public class CartBillingAddressRequestDTOJsonAdapter(moshi: Moshi) :
    JsonAdapter<CartBillingAddressRequestDTO>() {
    /**
     * selectName yields 0 for cartId and 1 for billingAddress, which matches the branches in
     * fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("cartId", "billingAddress")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter<String?>(String::class.java,
        emptySet(), "cartId")

    /**
     * Typed as non-null, yet fromJson still checks the result with ?: and throws on null.
     */
    private val addressRequestDTOAdapter: JsonAdapter<AddressRequestDTO> =
        moshi.adapter<AddressRequestDTO>(
            AddressRequestDTO::class.java, emptySet(),
            "billingAddress",
        )

    /**
     * The capacity 50 equals the length of the appended text.
     */
    override fun toString(): String =
        buildString(50) { append("GeneratedJsonAdapter(CartBillingAddressRequestDTO)") }

    /**
     * Unknown keys are skipped, and if a key repeats, the last value read wins.
     */
    override fun fromJson(reader: JsonReader): CartBillingAddressRequestDTO {
        var cartId: String? = null
        var billingAddress: AddressRequestDTO? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                0 -> cartId = this.nullableStringAdapter.fromJson(reader)

                // An explicit JSON null for billingAddress throws here, while an absent key only
                // fails when the DTO is built.
                1 -> billingAddress = this.addressRequestDTOAdapter.fromJson(reader)
                    ?: throw JsonUtil.unexpectedNull(
                        "billingAddress",
                        "billingAddress",
                        reader,
                    )

                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // cartId stays null when its key is absent or null, and that null is passed through
        // unchanged.
        return CartBillingAddressRequestDTO(
            cartId = cartId,
            billingAddress = billingAddress ?: throw JsonUtil.missingProperty(
                "billingAddress", "billingAddress",
                reader,
            ),
        )
    }

    /**
     * A null value throws instead of being written as JSON null.
     */
    override fun toJson(writer: JsonWriter, value_: CartBillingAddressRequestDTO?) {
        if (value_ == null) {
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values.",
            )
        }
        writer.beginObject()
        writer.name("cartId")
        this.nullableStringAdapter.toJson(writer, value_.cartId)
        writer.name("billingAddress")
        this.addressRequestDTOAdapter.toJson(writer, value_.billingAddress)
        writer.endObject()
    }
}
