/*
 * Converts JoeAuthResponseDTO to and from a JSON object with the keys customer, joeCustomer and
 * recaptchaChallenge. The nested objects are handled by adapters that Moshi resolves at
 * construction, so the Moshi instance passed in must be able to adapt those types. fromJson
 * collects fields in locals and validates only recaptchaChallenge. toJson writes all three keys in
 * the same order as options.
 */
package digital.riag.appsolution.models.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import jsonutil.JsonUtil

internal class JoeAuthResponseDTOJsonAdapter(
  moshi: Moshi
) : JsonAdapter<JoeAuthResponseDTO>() {
  /**
   * Positions 0, 1 and 2 map to the when branches in fromJson, and a duplicate key simply
   * overwrites the earlier value.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("customer", "joeCustomer", "recaptchaChallenge")

  private val nullableCustomerDTOAdapter: JsonAdapter<CustomerDTO?> =
      moshi.adapter(CustomerDTO::class.java, emptySet(), "customer")

  private val nullableJoeCustomerDTOAdapter: JsonAdapter<JoeCustomerDTO?> =
      moshi.adapter(JoeCustomerDTO::class.java, emptySet(), "joeCustomer")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "recaptchaChallenge")

  override fun fromJson(reader: JsonReader): JoeAuthResponseDTO? {
    var customer: CustomerDTO? = null
    var joeCustomer: JoeCustomerDTO? = null
    var recaptchaChallenge: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A null or missing customer object is accepted and stays null in the result.
        0 -> customer = nullableCustomerDTOAdapter.fromJson(reader)
        1 -> joeCustomer = nullableJoeCustomerDTOAdapter.fromJson(reader)
        2 -> {
          recaptchaChallenge = stringAdapter.fromJson(reader)
          // A challenge that is present but null fails immediately, while a missing key fails
          // after endObject instead.
          if (recaptchaChallenge == null) {
            throw JsonUtil.unexpectedNull("recaptchaChallenge", "recaptchaChallenge", reader)
          }
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    if (recaptchaChallenge == null) {
      throw JsonUtil.missingProperty("recaptchaChallenge", "recaptchaChallenge", reader)
    }
    return JoeAuthResponseDTO(
        customer = customer,
        joeCustomer = joeCustomer,
        recaptchaChallenge = recaptchaChallenge)
  }

  override fun toJson(writer: JsonWriter, value_: JoeAuthResponseDTO?) {
    if (value_ == null) {
      throw
          NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("customer")
    // The key is always written, even when customer is null, so the nullable adapter may receive
    // null here.
    nullableCustomerDTOAdapter.toJson(writer, value_.customer)
    writer.name("joeCustomer")
    nullableJoeCustomerDTOAdapter.toJson(writer, value_.joeCustomer)
    writer.name("recaptchaChallenge")
    stringAdapter.toJson(writer, value_.recaptchaChallenge)
    writer.endObject()
  }

  override fun toString(): String = "GeneratedJsonAdapter(JoeAuthResponseDTO)"
}
