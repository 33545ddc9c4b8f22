/*
 * Reads and writes AddPaymentMethodRequestDTO as a JSON object, matching keys through a fixed
 * options table and handing each value to a Moshi sub-adapter. paymentId is mandatory in both
 * directions, while paymentProvider may be absent or null.
 */
package digital.riag.appsolution.models.ecom.request

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import jsonutil.JsonUtil

class AddPaymentMethodRequestDTOJsonAdapter(
  moshi: Moshi
) : JsonAdapter<AddPaymentMethodRequestDTO>() {
  /**
   * Index 0 maps to paymentId and 1 to paymentProvider; other keys yield -1 and are skipped.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("paymentId", "paymentProvider")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "paymentId")

  private val nullablePaymentProviderRequestDTOAdapter:
      JsonAdapter<PaymentProviderRequestDTO?> = moshi.adapter(PaymentProviderRequestDTO::class.java,
      emptySet(), "paymentProvider")

  override fun toString(): String = "GeneratedJsonAdapter(AddPaymentMethodRequestDTO)"

  override fun fromJson(reader: JsonReader): AddPaymentMethodRequestDTO {
    var paymentId: String? = null
    var paymentProvider: PaymentProviderRequestDTO? = null

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // An explicit JSON null for paymentId fails right away, unlike an absent key, which is
        // only caught after the object ends.
        0 -> paymentId = stringAdapter.fromJson(reader)
            ?: throw JsonUtil.unexpectedNull("paymentId", "paymentId", reader)
        1 -> paymentProvider = nullablePaymentProviderRequestDTOAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // A body without paymentId throws missingProperty, so {"paymentProvider":null} fails here,
    // while {"paymentId":"x"} yields a DTO with a null provider.
    return AddPaymentMethodRequestDTO(
        paymentId = paymentId ?: throw JsonUtil.missingProperty("paymentId", "paymentId", reader),
        paymentProvider = paymentProvider,
    )
  }

  override fun toJson(writer: JsonWriter, value_: AddPaymentMethodRequestDTO?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("paymentId")
    stringAdapter.toJson(writer, value_.paymentId)
    writer.name("paymentProvider")
    nullablePaymentProviderRequestDTOAdapter.toJson(writer, value_.paymentProvider)
    writer.endObject()
  }
}
