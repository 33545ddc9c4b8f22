/*
 * Converts CartSetAddressRequestDTO to and from a JSON object with three keys. fromJson collects
 * each key into a nullable local and builds the DTO only after endObject, so required fields are
 * checked at the very end. toJson writes all three names in a fixed order. The three field
 * adapters are taken from the Moshi instance once, at construction, and reused in both directions.
 */
package digital.riag.appsolution.models.ecom.request

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

import jsonutil.JsonUtil

class CartSetAddressRequestDTOJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<CartSetAddressRequestDTO>() {
  /**
   * selectName returns a key's position in this list, so the when branches 0, 1 and 2 in fromJson
   * must match this order, and any new key needs a new branch.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("cartId", "addressId", "deliveryAddressIsBillingAddress")

  private val nullableStringAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet(), "cartId")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "addressId")

  private val booleanAdapter: JsonAdapter<Boolean> =
      moshi.adapter(Boolean::class.java, emptySet(), "deliveryAddressIsBillingAddress")

  override fun fromJson(reader: JsonReader): CartSetAddressRequestDTO {
    var cartId: String? = null
    var addressId: Int? = null
    var deliveryAddressIsBillingAddress: Boolean? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }

        // cartId may be null or absent, and if the key repeats, the later value overwrites the
        // earlier one.
        0 -> cartId = nullableStringAdapter.fromJson(reader)
        // An explicit JSON null for addressId fails here with unexpectedNull, whereas an absent
        // key gets past the loop and fails later with missingProperty.
        1 -> addressId = intAdapter.fromJson(reader)
            ?: throw JsonUtil.unexpectedNull("addressId", "addressId", reader)

        2 -> deliveryAddressIsBillingAddress = booleanAdapter.fromJson(reader)
            ?: throw JsonUtil.unexpectedNull("deliveryAddressIsBillingAddress",
                "deliveryAddressIsBillingAddress", reader)
      }
    }
    reader.endObject()
    return CartSetAddressRequestDTO(
        cartId = cartId,
        addressId = addressId ?: throw JsonUtil.missingProperty("addressId", "addressId",
            reader),
        deliveryAddressIsBillingAddress = deliveryAddressIsBillingAddress
            ?: throw JsonUtil.missingProperty("deliveryAddressIsBillingAddress",
                "deliveryAddressIsBillingAddress", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: CartSetAddressRequestDTO?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("cartId")
    nullableStringAdapter.toJson(writer, value_.cartId)
    writer.name("addressId")
    intAdapter.toJson(writer, value_.addressId)
    writer.name("deliveryAddressIsBillingAddress")
    booleanAdapter.toJson(writer, value_.deliveryAddressIsBillingAddress)
    writer.endObject()
  }

  /**
   * The capacity 46 is the exact length of the result: 21 for the prefix, 24 for the class name
   * and 1 for the closing parenthesis.
   */
  override fun toString(): String = buildString(46) {
    append("GeneratedJsonAdapter(").append("CartSetAddressRequestDTO").append(')')
  }
}
