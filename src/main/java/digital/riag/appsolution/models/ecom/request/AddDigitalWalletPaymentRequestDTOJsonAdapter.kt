/*
 * Converts AddDigitalWalletPaymentRequestDTO to and from a JSON object with a single cartId field,
 * and hands the string value itself to a Moshi String adapter.
 */
package digital.riag.appsolution.models.ecom.request

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class AddDigitalWalletPaymentRequestDTOJsonAdapter(
  moshi: Moshi
) : JsonAdapter<AddDigitalWalletPaymentRequestDTO>() {
  /**
   * selectName returns 0 for cartId and -1 for any other key.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("cartId")

  private val nullableStringAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet(), "cartId")

  override fun toString(): String = "GeneratedJsonAdapter(AddDigitalWalletPaymentRequestDTO)"

  override fun fromJson(reader: JsonReader): AddDigitalWalletPaymentRequestDTO {
    var cartId: String? = null

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A repeated cartId key overwrites the earlier value, and a missing key leaves null, which
        // the DTO accepts.
        0 -> cartId = nullableStringAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return AddDigitalWalletPaymentRequestDTO(
        cartId = cartId,
    )
  }

  /**
   * Rejects a null DTO. cartId is always named, and whether a null value is emitted follows the
   * writer's serializeNulls setting.
   */
  override fun toJson(writer: JsonWriter, value_: AddDigitalWalletPaymentRequestDTO?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("cartId")
    nullableStringAdapter.toJson(writer, value_.cartId)
    writer.endObject()
  }
}
