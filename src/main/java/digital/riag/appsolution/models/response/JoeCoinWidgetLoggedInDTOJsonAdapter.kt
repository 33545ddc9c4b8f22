/*
 * Maps JoeCoinWidgetLoggedInDTO to and from JSON with the keys coins, vouchers and link. fromJson
 * reads into nullable locals and requires both counts to be present and non-null, but lets link be
 * absent or null. toJson writes all three keys in order. The content item type inherited from the
 * superclass is neither read nor written here.
 */
package digital.riag.appsolution.models.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import jsonutil.JsonUtil

internal class JoeCoinWidgetLoggedInDTOJsonAdapter(
  moshi: Moshi
) : JsonAdapter<JoeCoinWidgetLoggedInDTO>() {
  private val options: JsonReader.Options = JsonReader.Options.of("coins", "vouchers", "link")

  /**
   * One Int adapter serves both coins and vouchers, and the "coins" name only labels it.
   */
  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(),
      "coins")

  private val nullableLinkDTOAdapter: JsonAdapter<LinkDTO?> =
      moshi.adapter(LinkDTO::class.java, emptySet(), "link")

  override fun fromJson(reader: JsonReader): JoeCoinWidgetLoggedInDTO? {
    var coins: Int? = null
    var vouchers: Int? = null
    var link: LinkDTO? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          coins = intAdapter.fromJson(reader)
          // A JSON null count such as "coins": null is rejected here rather than defaulting to 0.
          if (coins == null) {
            throw JsonUtil.unexpectedNull("coins", "coins", reader)
          }
        }
        1 -> {
          vouchers = intAdapter.fromJson(reader)
          if (vouchers == null) {
            throw JsonUtil.unexpectedNull("vouchers", "vouchers", reader)
          }
        }
        2 -> link = nullableLinkDTOAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // This runs after endObject, so an object like {"vouchers": 3} reports coins as missing.
    if (coins == null) {
      throw JsonUtil.missingProperty("coins", "coins", reader)
    }
    if (vouchers == null) {
      throw JsonUtil.missingProperty("vouchers", "vouchers", reader)
    }
    return JoeCoinWidgetLoggedInDTO(
        coins = coins,
        vouchers = vouchers,
        link = link)
  }

  override fun toJson(writer: JsonWriter, value_: JoeCoinWidgetLoggedInDTO?) {
    if (value_ == null) {
      throw
          NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("coins")
    intAdapter.toJson(writer, value_.coins)
    writer.name("vouchers")
    intAdapter.toJson(writer, value_.vouchers)
    writer.name("link")
    nullableLinkDTOAdapter.toJson(writer, value_.link)
    writer.endObject()
  }

  override fun toString(): String = "GeneratedJsonAdapter(JoeCoinWidgetLoggedInDTO)"
}
