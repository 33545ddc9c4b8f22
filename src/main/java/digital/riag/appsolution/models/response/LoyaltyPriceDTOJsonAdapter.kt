/*
 * Converts LoyaltyPriceDTO to and from a JSON object in which all five fields are required. toJson
 * writes every field in a fixed order through per-type delegate adapters that are taken from the
 * Moshi instance at construction. fromJson reads names in any order, matches them against the
 * precomputed options and keeps each value in a nullable local. It builds the DTO only after the
 * object ends. An explicit JSON null for a field throws as soon as it is read, while a field
 * absent from the object throws when the DTO is assembled.
 */
package digital.riag.appsolution.models.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import jsonutil.JsonUtil

class LoyaltyPriceDTOJsonAdapter(moshi: Moshi) : JsonAdapter<LoyaltyPriceDTO>() {
  /**
   * Each name's position here is the index that selectName returns, so the when branches in
   * fromJson depend on this order.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("amount", "amountText", "base", "info", "showAsMainPrice")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, setOf(),
      "amount")

  /**
   * One String adapter is shared by amountText, base and info.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, setOf(),
      "amountText")

  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java,
      setOf(), "showAsMainPrice")

  override fun toJson(writer: JsonWriter, value_: LoyaltyPriceDTO?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("amount")
    intAdapter.toJson(writer, value_.amount)
    writer.name("amountText")
    stringAdapter.toJson(writer, value_.amountText)
    writer.name("base")
    stringAdapter.toJson(writer, value_.base)
    writer.name("info")
    stringAdapter.toJson(writer, value_.info)
    writer.name("showAsMainPrice")
    booleanAdapter.toJson(writer, value_.showAsMainPrice)
    writer.endObject()
  }

  override fun fromJson(reader: JsonReader): LoyaltyPriceDTO {
    var amount: Int? = null
    var amountText: String? = null
    var base: String? = null
    var info: String? = null
    var showAsMainPrice: Boolean? = null
    reader.run {
        beginObject()
        // Keys may arrive in any order, and a repeated key overwrites the earlier value.
        while (hasNext()) {
          when (selectName(options)) {
            0 -> {
                amount = intAdapter.fromJson(this)
// A JSON null for amount fails here instead of being treated as missing.
if (amount == null) {
              throw JsonUtil.unexpectedNull("amount", "amount", reader)
            }
}
            1 -> {
                amountText = stringAdapter.fromJson(this)
if (amountText == null) {
              throw JsonUtil.unexpectedNull("amountText", "amountText", reader)
            }
}
            2 -> {
                base = stringAdapter.fromJson(this)
if (base == null) {
              throw JsonUtil.unexpectedNull("base", "base", reader)
            }
}
            3 -> {
                info = stringAdapter.fromJson(this)
if (info == null) {
              throw JsonUtil.unexpectedNull("info", "info", reader)
            }
}
            4 -> {
                showAsMainPrice = booleanAdapter.fromJson(this)
if (showAsMainPrice == null) {
              throw JsonUtil.unexpectedNull("showAsMainPrice", "showAsMainPrice", reader)
            }
}
            -1 -> {
              // Unknown name, skip it.
              skipName()
              skipValue()
            }
          }
        }
        endObject()
      }
    // Any local still null here was never present in the object, so missingProperty is thrown for
    // the first such field in the order the arguments are written.
    return LoyaltyPriceDTO(
        amount = amount ?: throw JsonUtil.missingProperty("amount", "amount", reader),
        amountText = amountText ?: throw JsonUtil.missingProperty("amountText", "amountText",
            reader),
        base = base ?: throw JsonUtil.missingProperty("base", "base", reader),
        info = info ?: throw JsonUtil.missingProperty("info", "info", reader),
        showAsMainPrice = showAsMainPrice ?: throw JsonUtil.missingProperty("showAsMainPrice",
            "showAsMainPrice", reader)
    )
  }

  override fun toString(): String = "GeneratedJsonAdapter(LoyaltyPriceDTO)"
}
