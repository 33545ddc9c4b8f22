/*
 * Reads and writes the JSON object that pairs a cart with its payment method configuration,
 * handing each value to the Moshi adapter for its type. fromJson matches names against a two-entry
 * option table and skips unlisted keys. It builds the object only after both required values were
 * seen. toJson writes both properties back in the same order.
 */
package digital.riag.appsolution.models.ecom.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import jsonutil.JsonUtil.missingProperty
import jsonutil.JsonUtil.unexpectedNull

/**
 * Generated Moshi adapter for [CartPaymentMethodsConfigDTO], providing JSON mapping of its properties.
 *
 * Implements [JsonAdapter] and [toString].
 */
class CartPaymentMethodsConfigDTOJsonAdapter(moshi: Moshi) : JsonAdapter<CartPaymentMethodsConfigDTO>() {


    /**
     * Adapter implementation for [CartPaymentMethodsConfigDTO] parsing JSON from a reader.
     */
    override fun fromJson(reader: JsonReader): CartPaymentMethodsConfigDTO = reader.run {
        // Both locals start null, so a missing key is reported after the loop rather than in the
        // middle of the object.
        var cart: AppCartDTO? = null
        var paymentMethodsConfig: PaymentMethodConfigV2DTO? = null

        
        beginObject()
        while (hasNext()) {
            flat@ when (selectName(options)) {
                -1 -> {
                    // Unknown name, skip.
                    skipName()
                    skipValue()
                }
                // A JSON null for either property throws unexpectedNull at once, while an absent
                // one throws missingProperty when the object is built.
                0 -> cart = appCartDTOAdapter.fromJson(reader) ?: throw unexpectedNull("cart", "cart", reader)
                1 -> paymentMethodsConfig = paymentMethodConfigV2DTOAdapter.fromJson(reader) ?: throw unexpectedNull("paymentMethodsConfig", "paymentMethodsConfig", reader)
            }
        }
        endObject()
        // Neither property has a default, so no mask or cached constructor is needed and the
        // constructor is called directly.
        return CartPaymentMethodsConfigDTO(cart = cart ?: throw missingProperty("cart", "cart", reader), paymentMethodsConfig = paymentMethodsConfig ?: throw missingProperty("paymentMethodsConfig", "paymentMethodsConfig", reader))
    }

    override fun toJson(writer: JsonWriter, value_: CartPaymentMethodsConfigDTO?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.run {
      beginObject()
      // Write properties 
      writer.name("cart")
      appCartDTOAdapter.toJson(writer, value_.cart)
      writer.name("paymentMethodsConfig")
      paymentMethodConfigV2DTOAdapter.toJson(writer, value_.paymentMethodsConfig)
      endObject()
    }
  }

  override fun toString(): String = "GeneratedJsonAdapter(CartPaymentMethodsConfigDTO)"


  /**
   * Index 0 is cart and index 1 is paymentMethodsConfig, matching the when branches in fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("cart", "paymentMethodsConfig", )
  private val appCartDTOAdapter: JsonAdapter<AppCartDTO> = moshi.adapter(AppCartDTO::class.java, emptySet(), "cart")
  private val paymentMethodConfigV2DTOAdapter: JsonAdapter<PaymentMethodConfigV2DTO> = moshi.adapter(PaymentMethodConfigV2DTO::class.java, emptySet(), "paymentMethodsConfig")


}
