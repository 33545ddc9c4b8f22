/*
 * Maps CartSetServiceAddressRequestDTO to and from a JSON object with seven keys. fromJson reads
 * the keys in any order into nullable locals and skips unknown ones. After endObject, it checks
 * that every required field arrived. toJson writes the keys in the same order as options. One
 * String adapter serves all four address parts, and one Double adapter serves both coordinates.
 */
package digital.riag.appsolution.models.ecom.request

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

import jsonutil.JsonUtil

class CartSetServiceAddressRequestDTOJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<CartSetServiceAddressRequestDTO>() {
  /**
   * fromJson's when branches use the positions in this list, so adding or reordering a key means
   * renumbering those branches.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("cartId", "city", "zip",
      "streetName", "streetNumber", "lat", "lng")

  private val nullableStringAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet(), "cartId")

  /**
   * Reused for city, zip, streetName and streetNumber, and each branch turns a null result into
   * unexpectedNull itself.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "city")

  /**
   * Reused for lat and lng, and a JSON null for either one throws, so a coordinate of zero has to
   * arrive as the number 0.
   */
  private val doubleAdapter: JsonAdapter<Double> = moshi.adapter(Double::class.java, emptySet(), "lat")

  override fun fromJson(reader: JsonReader): CartSetServiceAddressRequestDTO {
    var cartId: String? = null
    var city: String? = null
    var zip: String? = null
    var streetName: String? = null
    var streetNumber: String? = null
    var lat: Double? = null
    var lng: Double? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }

        0 -> cartId = nullableStringAdapter.fromJson(reader)
        // Only null is rejected, so an empty string for city, zip or either street field is
        // accepted.
        1 -> city = stringAdapter.fromJson(reader) ?: throw JsonUtil.unexpectedNull("city",
            "city", reader)

        2 -> zip = stringAdapter.fromJson(reader) ?: throw JsonUtil.unexpectedNull("zip", "zip",
            reader)

        3 -> streetName = stringAdapter.fromJson(reader) ?: throw JsonUtil.unexpectedNull(
            "streetName", "streetName", reader)

        4 -> streetNumber = stringAdapter.fromJson(reader) ?: throw JsonUtil.unexpectedNull(
            "streetNumber", "streetNumber", reader)

        5 -> lat = doubleAdapter.fromJson(reader)
            ?: throw JsonUtil.unexpectedNull("lat", "lat", reader)

        6 -> lng = doubleAdapter.fromJson(reader)
            ?: throw JsonUtil.unexpectedNull("lng", "lng", reader)
      }
    }
    reader.endObject()
    // Arguments are evaluated in the order written, so a body holding only cartId and zip fails
    // first on city.
    return CartSetServiceAddressRequestDTO(
        cartId = cartId,
        city = city ?: throw JsonUtil.missingProperty("city", "city", reader),
        zip = zip ?: throw JsonUtil.missingProperty("zip", "zip", reader),
        streetName = streetName ?: throw JsonUtil.missingProperty("streetName",
            "streetName", reader),
        streetNumber = streetNumber ?: throw JsonUtil.missingProperty("streetNumber",
            "streetNumber", reader),
        lat = lat ?: throw JsonUtil.missingProperty("lat", "lat", reader),
        lng = lng ?: throw JsonUtil.missingProperty("lng", "lng", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: CartSetServiceAddressRequestDTO?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("cartId")
    nullableStringAdapter.toJson(writer, value_.cartId)
    writer.name("city")
    stringAdapter.toJson(writer, value_.city)
    writer.name("zip")
    stringAdapter.toJson(writer, value_.zip)
    writer.name("streetName")
    stringAdapter.toJson(writer, value_.streetName)
    writer.name("streetNumber")
    stringAdapter.toJson(writer, value_.streetNumber)
    writer.name("lat")
    doubleAdapter.toJson(writer, value_.lat)
    writer.name("lng")
    doubleAdapter.toJson(writer, value_.lng)
    writer.endObject()
  }

  /**
   * The capacity 53 is the exact length: 21 for the prefix, 31 for the class name and 1 for the
   * parenthesis.
   */
  override fun toString(): String = buildString(53) {
    append("GeneratedJsonAdapter(").append("CartSetServiceAddressRequestDTO").append(')')
  }
}
