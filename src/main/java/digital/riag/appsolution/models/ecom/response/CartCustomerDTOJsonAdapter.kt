/*
 * Converts CartCustomerDTO to and from JSON, passing each field to a Moshi adapter built once in
 * the constructor. Reading walks the object's keys, keeps the last value for a repeated key and
 * skips unknown ones, then requires a cart but lets the customer be absent. Writing emits cart
 * then customer.
 */
package digital.riag.appsolution.models.ecom.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

import digital.riag.appsolution.models.response.CustomerDTO

import jsonutil.JsonUtil

class CartCustomerDTOJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<CartCustomerDTO>() {

    /**
     * Positions here are the indices fromJson switches on: 0 is cart, 1 is customer.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "cart",
        "customer",
    )

    private val appCartDTOAdapter: JsonAdapter<AppCartDTO> =
        moshi.adapter(AppCartDTO::class.java, emptySet(), "cart")

    private val nullableCustomerDTOAdapter: JsonAdapter<CustomerDTO?> =
        moshi.adapter(CustomerDTO::class.java, emptySet(), "customer")

    // 🔹 JSON → Kotlin
    override fun fromJson(reader: JsonReader): CartCustomerDTO {
        // Both start null so a key missing from the JSON shows up after the loop.
        var cart: AppCartDTO? = null
        var customer: CustomerDTO? = null

        reader.beginObject()

        while (reader.hasNext()) {
            val name = reader.selectName(options)

            when (name) {

                0 -> {
                    // This catches an explicit JSON null for cart; a missing cart key is caught
                    // after the loop.
                    cart = appCartDTOAdapter.fromJson(reader)
                        ?: throw JsonUtil.unexpectedNull("cart", "cart", reader)
                }

                1 -> {
                    customer = nullableCustomerDTOAdapter.fromJson(reader)
                    // customer ist optional → kein Abbruch
                }

                -1 -> {
                    // selectName leaves an unmatched name unread, so it is skipped before its
                    // value.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }

        reader.endObject()

        // Example: {"customer": null} throws here, while a lone cart object succeeds with customer
        // null.
        if (cart == null) {
            throw JsonUtil.missingProperty("cart", "cart", reader)
        }

        return CartCustomerDTO(
            cart = cart,
            customer = customer,
        )
    }

    // 🔹 Kotlin → JSON
    override fun toJson(writer: JsonWriter, value: CartCustomerDTO?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()

        writer.name("cart")
        appCartDTOAdapter.toJson(writer, value.cart)

        writer.name("customer")
        nullableCustomerDTOAdapter.toJson(writer, value.customer)

        writer.endObject()
    }

    // 🔹 Beschreibung des Adapters
    override fun toString(): String = "GeneratedJsonAdapter(CartCustomerDTO)"
}
