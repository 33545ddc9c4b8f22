/*
 * Converts FilterOptionsDTO to and from a JSON object of fifteen boolean members using Moshi's
 * streaming reader and writer. Reading matches each member name against one shared name table and
 * stores the value in a nullable local. The DTO is built only after the object closes, so member
 * order in the input does not matter. A JSON null or an absent member raises an error naming the
 * field, and unknown members are skipped. Writing emits all fifteen members in table order.
 */
package digital.riag.appsolution.models.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import jsonutil.JsonUtil

/**
 * The Moshi instance is used only to look up the Boolean adapter at construction, and both fields
 * are read-only, so one instance can serve many calls.
 */
class FilterOptionsDTOJsonAdapter(moshi: Moshi) : JsonAdapter<FilterOptionsDTO>() {
  /**
   * The when branches in fromJson depend on these positions: bakedGoods is index 0 and
   * depositWithCrates is 14, so inserting a name here shifts every later branch.
   */
  private val options: JsonReader.Options = JsonReader.Options.of(
      "bakedGoods", "couponsAccepted", "creditCardAccepted", "eFuel", "euroAccepted", "fish", "gasRefill",
      "meat", "nonFood", "parking", "restaurant", "wlan", "amazonLocker", "deposit", "depositWithCrates")

  /**
   * Every field has the same Boolean type, so one adapter lookup serves all fifteen.
   */
  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter<Boolean>(Boolean::class.java, emptySet(),
      "bakedGoods")

  public override fun fromJson(reader: JsonReader): FilterOptionsDTO {
    // Each local starts as null, so after the loop a null means the member never appeared in the
    // input.
    var bakedGoods: Boolean? = null
    var couponsAccepted: Boolean? = null
    var creditCardAccepted: Boolean? = null
    var eFuel: Boolean? = null
    var euroAccepted: Boolean? = null
    var fish: Boolean? = null
    var gasRefill: Boolean? = null
    var meat: Boolean? = null
    var nonFood: Boolean? = null
    var parking: Boolean? = null
    var restaurant: Boolean? = null
    var wlan: Boolean? = null
    var amazonLocker: Boolean? = null
    var deposit: Boolean? = null
    var depositWithCrates: Boolean? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // selectName returns the matching table index, or -1 without consuming the name, which is
      // why the -1 branch calls skipName before skipValue; if a member repeats, its later value
      // overwrites the earlier one.
      when (reader.selectName(options)) {
        // A JSON null is rejected at once through unexpectedNull, because leaving the local null
        // would later make it look like a missing member.
        0 -> bakedGoods = booleanAdapter.fromJson(reader)
            ?: throw JsonUtil.unexpectedNull("bakedGoods", "bakedGoods", reader)
        1 -> couponsAccepted = booleanAdapter.fromJson(reader)
            ?: throw JsonUtil.unexpectedNull("couponsAccepted", "couponsAccepted", reader)
        2 -> creditCardAccepted = booleanAdapter.fromJson(reader)
            ?: throw JsonUtil.unexpectedNull("creditCardAccepted", "creditCardAccepted", reader)
        3 -> eFuel = booleanAdapter.fromJson(reader)
            ?: throw JsonUtil.unexpectedNull("eFuel", "eFuel", reader)
        4 -> euroAccepted = booleanAdapter.fromJson(reader)
            ?: throw JsonUtil.unexpectedNull("euroAccepted", "euroAccepted", reader)
        5 -> fish = booleanAdapter.fromJson(reader)
            ?: throw JsonUtil.unexpectedNull("fish", "fish", reader)
        6 -> gasRefill = booleanAdapter.fromJson(reader)
            ?: throw JsonUtil.unexpectedNull("gasRefill", "gasRefill", reader)
        7 -> meat = booleanAdapter.fromJson(reader)
            ?: throw JsonUtil.unexpectedNull("meat", "meat", reader)
        8 -> nonFood = booleanAdapter.fromJson(reader)
            ?: throw JsonUtil.unexpectedNull("nonFood", "nonFood", reader)
        9 -> parking = booleanAdapter.fromJson(reader)
            ?: throw JsonUtil.unexpectedNull("parking", "parking", reader)
        10 -> restaurant = booleanAdapter.fromJson(reader)
            ?: throw JsonUtil.unexpectedNull("restaurant", "restaurant", reader)
        11 -> wlan = booleanAdapter.fromJson(reader)
            ?: throw JsonUtil.unexpectedNull("wlan", "wlan", reader)
        12 -> amazonLocker = booleanAdapter.fromJson(reader)
            ?: throw JsonUtil.unexpectedNull("amazonLocker", "amazonLocker", reader)
        13 -> deposit = booleanAdapter.fromJson(reader)
            ?: throw JsonUtil.unexpectedNull("deposit", "deposit", reader)
        14 -> depositWithCrates = booleanAdapter.fromJson(reader)
            ?: throw JsonUtil.unexpectedNull("depositWithCrates", "depositWithCrates", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    // endObject consumes the closing brace, and the missing-member checks below run only after the
    // whole object has been read.
    reader.endObject()
    // The checks run in argument order and the first failure throws: for input {"fish": true}, the
    // error names bakedGoods, not all fourteen absent members.
    return FilterOptionsDTO(
        bakedGoods = bakedGoods ?: throw JsonUtil.missingProperty("bakedGoods", "bakedGoods", reader),
        couponsAccepted = couponsAccepted ?: throw JsonUtil.missingProperty("couponsAccepted",
            "couponsAccepted", reader),
        creditCardAccepted = creditCardAccepted ?: throw JsonUtil.missingProperty("creditCardAccepted",
            "creditCardAccepted", reader),
        eFuel = eFuel ?: throw JsonUtil.missingProperty("eFuel", "eFuel", reader),
        euroAccepted = euroAccepted ?: throw JsonUtil.missingProperty("euroAccepted", "euroAccepted",
            reader),
        fish = fish ?: throw JsonUtil.missingProperty("fish", "fish", reader),
        gasRefill = gasRefill ?: throw JsonUtil.missingProperty("gasRefill", "gasRefill", reader),
        meat = meat ?: throw JsonUtil.missingProperty("meat", "meat", reader),
        nonFood = nonFood ?: throw JsonUtil.missingProperty("nonFood", "nonFood", reader),
        parking = parking ?: throw JsonUtil.missingProperty("parking", "parking", reader),
        restaurant = restaurant ?: throw JsonUtil.missingProperty("restaurant", "restaurant", reader),
        wlan = wlan ?: throw JsonUtil.missingProperty("wlan", "wlan", reader),
        amazonLocker = amazonLocker ?: throw JsonUtil.missingProperty("amazonLocker", "amazonLocker",
            reader),
        deposit = deposit ?: throw JsonUtil.missingProperty("deposit", "deposit", reader),
        depositWithCrates = depositWithCrates
            ?: throw JsonUtil.missingProperty("depositWithCrates", "depositWithCrates", reader)
    )
  }

  public override fun toJson(writer: JsonWriter, value: FilterOptionsDTO?) {
    // Moshi passes null here only when the adapter is not wrapped with nullSafe; this adapter
    // throws rather than writing a JSON null.
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Every flag is written, false ones included, in the same order as the options table, so a
    // round trip through fromJson loses nothing.
    writer.beginObject()
    writer.name("bakedGoods")
    booleanAdapter.toJson(writer, value.bakedGoods)
    writer.name("couponsAccepted")
    booleanAdapter.toJson(writer, value.couponsAccepted)
    writer.name("creditCardAccepted")
    booleanAdapter.toJson(writer, value.creditCardAccepted)
    writer.name("eFuel")
    booleanAdapter.toJson(writer, value.eFuel)
    writer.name("euroAccepted")
    booleanAdapter.toJson(writer, value.euroAccepted)
    writer.name("fish")
    booleanAdapter.toJson(writer, value.fish)
    writer.name("gasRefill")
    booleanAdapter.toJson(writer, value.gasRefill)
    writer.name("meat")
    booleanAdapter.toJson(writer, value.meat)
    writer.name("nonFood")
    booleanAdapter.toJson(writer, value.nonFood)
    writer.name("parking")
    booleanAdapter.toJson(writer, value.parking)
    writer.name("restaurant")
    booleanAdapter.toJson(writer, value.restaurant)
    writer.name("wlan")
    booleanAdapter.toJson(writer, value.wlan)
    writer.name("amazonLocker")
    booleanAdapter.toJson(writer, value.amazonLocker)
    writer.name("deposit")
    booleanAdapter.toJson(writer, value.deposit)
    writer.name("depositWithCrates")
    booleanAdapter.toJson(writer, value.depositWithCrates)
    writer.endObject()
  }

  /**
   * The initial capacity of 38 is the exact length of "GeneratedJsonAdapter(FilterOptionsDTO)", so
   * the builder never has to grow.
   */
  public override fun toString(): String = buildString(38) {
      append("GeneratedJsonAdapter(").append("FilterOptionsDTO").append(')')
    }
}
