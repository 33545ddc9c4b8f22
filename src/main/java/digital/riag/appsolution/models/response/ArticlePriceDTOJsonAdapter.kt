/*
 * Reads and writes ArticlePriceDTO as a JSON object for Moshi. fromJson matches each key against a
 * fixed option list, decodes its value with a per-type delegate adapter, and skips unknown keys;
 * type and currency must be present and non-null. A bit mask records which of the three properties
 * with Kotlin defaults were seen, and it picks between the plain constructor and a cached
 * reflective one that fills in the defaults. toJson writes all fourteen properties in declaration
 * order.
 */
package digital.riag.appsolution.models.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.`internal`.Util
import com.squareup.moshi.`internal`.Util.missingProperty
import com.squareup.moshi.`internal`.Util.unexpectedNull
import java.lang.reflect.Constructor
import java.time.LocalDate

public class ArticlePriceDTOJsonAdapter(
  moshi: Moshi
) : JsonAdapter<ArticlePriceDTO>() {
  /**
   * The index of each name here is what selectName returns, so this order must match the branches
   * of the when in fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("amount", "amountText", "base", "crossed",
      "crossedText", "info", "discountPercent", "type", "currency", "validityStart", "validityEnd",
      "promotionText", "lowestPriceText", "loyalty")

  /**
   * One delegate serves amount, crossed and discountPercent; the name argument names only the
   * first of them.
   */
  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(),
      "amount")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "amountText")

  private val priceTypeAdapter: JsonAdapter<PriceType> = moshi.adapter(PriceType::class.java,
      emptySet(), "type")

  private val currencyAdapter: JsonAdapter<Currency> = moshi.adapter(Currency::class.java,
      emptySet(), "currency")

  private val nullableLocalDateAdapter: JsonAdapter<LocalDate?> = moshi.adapter(LocalDate::class.java,
      emptySet(), "validityStart")

  private val nullableLoyaltyPriceDTOAdapter: JsonAdapter<LoyaltyPriceDTO?> =
      moshi.adapter(LoyaltyPriceDTO::class.java, emptySet(), "loyalty")

  @Volatile
  private var constructorRef: Constructor<ArticlePriceDTO>? = null

  public override fun fromJson(reader: JsonReader): ArticlePriceDTO {
    var amount: Int? = null
    var amountText: String? = null
    var base: String? = null
    var crossed: Int? = null
    var crossedText: String? = null
    var info: String? = null
    var discountPercent: Int? = null
    var type: PriceType? = null
    var currency: Currency? = null
    var validityStart: LocalDate? = null
    var validityEnd: LocalDate? = null
    var promotionText: String? = null
    var lowestPriceText: String? = null
    var loyalty: LoyaltyPriceDTO? = null
    // All bits start set, meaning every defaulted parameter is absent. Bit i matches constructor
    // parameter i, so info is bit 5, lowestPriceText is bit 12 and loyalty is bit 13, and each is
    // cleared when its key is read.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // For an unknown key, both the name and its value are dropped so the reader stays
          // aligned on the next key.
          reader.skipName()
          reader.skipValue()
        }
        0 -> amount = nullableIntAdapter.fromJson(reader)
        1 -> amountText = nullableStringAdapter.fromJson(reader)
        2 -> base = nullableStringAdapter.fromJson(reader)
        3 -> crossed = nullableIntAdapter.fromJson(reader)
        4 -> crossedText = nullableStringAdapter.fromJson(reader)
        5 -> {
          info = nullableStringAdapter.fromJson(reader)
          // Clears bit 5 (0x20) even when the JSON value is null, so the parsed value, null
          // included, is used instead of the default.
          mask0 = mask0 and 0xffffffdf.toInt()
        }
        6 -> discountPercent = nullableIntAdapter.fromJson(reader)
        7 -> {
          // A JSON null for type fails immediately; an absent key is caught later by
          // missingProperty.
          type = priceTypeAdapter.fromJson(reader) ?: throw unexpectedNull("type", "type", reader)
        }
        8 -> {
          currency = currencyAdapter.fromJson(reader) ?: throw unexpectedNull("currency", "currency",
              reader)
        }
        9 -> validityStart = nullableLocalDateAdapter.fromJson(reader)
        10 -> validityEnd = nullableLocalDateAdapter.fromJson(reader)
        11 -> promotionText = nullableStringAdapter.fromJson(reader)
        12 -> {
          lowestPriceText = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffefff.toInt()
        }
        13 -> {
          loyalty = nullableLoyaltyPriceDTOAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffdfff.toInt()
        }
        else -> {
        }
      }
    }
    reader.endObject()
    // 0xffffcfdf is -1 with bits 5, 12 and 13 cleared, meaning info, lowestPriceText and loyalty
    // all appeared. Example: if loyalty is absent, mask0 stays 0xffffdfff and the else branch
    // runs.
    if (mask0 == 0xffffcfdf.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      return ArticlePriceDTO(
          amount = amount,
          amountText = amountText,
          base = base,
          crossed = crossed,
          crossedText = crossedText,
          discountPercent = discountPercent,
          type = type ?: throw missingProperty("type", "type", reader),
          currency = currency ?: throw missingProperty("currency", "currency", reader),
          validityStart = validityStart,
          validityEnd = validityEnd,
          promotionText = promotionText,
          info = info,
          lowestPriceText = lowestPriceText,
          loyalty = loyalty
      )
    } else {
      // At least one parameter has a default value, use the constructor with DefaultConstructorMarker
      @Suppress("UNCHECKED_CAST")
      val localConstructor = this.constructorRef ?:  ArticlePriceDTO::class.java.getDeclaredConstructor(Int::class.javaObjectType,
          String::class.java, String::class.java, Int::class.javaObjectType, String::class.java,
          String::class.java, Int::class.javaObjectType, PriceType::class.java, Currency::class.java,
          LocalDate::class.java, LocalDate::class.java, String::class.java, String::class.java,
          LoyaltyPriceDTO::class.java, Int::class.javaPrimitiveType,
          Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }

      // The synthetic constructor takes the fourteen values, then mask0, then the marker argument,
      // which is always null. For each set bit it ignores the null passed in and uses the declared
      // default.
      return localConstructor.newInstance(
          /* amount = */amount,
          /* amountText = */amountText,
          /* base = */base,
          /* crossed = */crossed,
          /* crossedText = */crossedText,
          /* info = */info,
          /* discountPercent = */discountPercent,
          /* type = */type ?: throw missingProperty("type", "type", reader),
          /* currency = */currency ?: throw missingProperty("currency", "currency", reader),
          /* validityStart = */validityStart,
          /* validityEnd = */validityEnd,
          /* promotionText = */promotionText,
          /* lowestPriceText = */lowestPriceText,
          /* loyalty = */loyalty,
          /* mask0 = */mask0,
          /* constructorMarker = */null
      )

    }
  }

  /**
   * Rejects a null root value; null properties are handed to the nullable delegates, which write a
   * JSON null for them.
   */
  public override fun toJson(writer: JsonWriter, value_: ArticlePriceDTO?): Unit {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("amount")
    nullableIntAdapter.toJson(writer, value_.amount)

    writer.name("amountText")
    nullableStringAdapter.toJson(writer, value_.amountText)

    writer.name("base")
    nullableStringAdapter.toJson(writer, value_.base)

    writer.name("crossed")
    nullableIntAdapter.toJson(writer, value_.crossed)

    writer.name("crossedText")
    nullableStringAdapter.toJson(writer, value_.crossedText)

    writer.name("info")
    nullableStringAdapter.toJson(writer, value_.info)

    writer.name("discountPercent")
    nullableIntAdapter.toJson(writer, value_.discountPercent)

    writer.name("type")
    priceTypeAdapter.toJson(writer, value_.type)

    writer.name("currency")
    currencyAdapter.toJson(writer, value_.currency)

    writer.name("validityStart")
    nullableLocalDateAdapter.toJson(writer, value_.validityStart)

    writer.name("validityEnd")
    nullableLocalDateAdapter.toJson(writer, value_.validityEnd)

    writer.name("promotionText")
    nullableStringAdapter.toJson(writer, value_.promotionText)

    writer.name("lowestPriceText")
    nullableStringAdapter.toJson(writer, value_.lowestPriceText)

    writer.name("loyalty")
    nullableLoyaltyPriceDTOAdapter.toJson(writer, value_.loyalty)

    writer.endObject()
  }

  /**
   * The capacity of 37 is the exact length: 21 for the prefix, 15 for the class name and 1 for the
   * parenthesis.
   */
  public override fun toString(): String = buildString(37) {
      append("GeneratedJsonAdapter(").append("ArticlePriceDTO").append(')') }
}
