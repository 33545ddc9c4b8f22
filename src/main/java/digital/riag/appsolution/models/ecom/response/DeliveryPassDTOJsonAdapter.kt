/*
 * Converts DeliveryPassDTO to and from JSON, using one nullable Date adapter for both fields, so
 * explicit nulls are accepted. While reading, a bit mask records which keys appeared. When a key
 * is missing, the object is built through a reflected constructor, so the data class defaults
 * apply.
 */
package digital.riag.appsolution.models.ecom.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import jsonutil.JsonUtil
import java.lang.reflect.Constructor
import java.util.Date

class DeliveryPassDTOJsonAdapter(moshi: Moshi) : JsonAdapter<DeliveryPassDTO>() {
  private val options: JsonReader.Options = JsonReader.Options.of("deliveryPassStartDate", "deliveryPassEndDate")

  private val nullableDateAdapter: JsonAdapter<Date?> = moshi.adapter(Date::class.java, emptySet(),
      "deliveryPassStartDate")

  /**
   * Looked up on the first read that misses a key, then reused. Volatile makes the stored value
   * visible to other threads, though concurrent first calls may each perform the lookup.
   */
  @Volatile
  private var constructorRef: Constructor<DeliveryPassDTO>? = null

  override fun toJson(writer: JsonWriter, value_: DeliveryPassDTO?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("deliveryPassStartDate")
    nullableDateAdapter.toJson(writer, value_.deliveryPassStartDate)
    writer.name("deliveryPassEndDate")
    nullableDateAdapter.toJson(writer, value_.deliveryPassEndDate)
    writer.endObject()
  }

  override fun fromJson(reader: JsonReader): DeliveryPassDTO {
    var deliveryPassStartDate: Date? = null
    var deliveryPassEndDate: Date? = null
    // Starts with every bit set, and each key read clears its own bit: bit 0 for the start date,
    // bit 1 for the end date. Example: reading both keys takes the mask from -1 to -2 and then to
    // -4, which equals 0x3.inv().
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          deliveryPassStartDate = nullableDateAdapter.fromJson(reader)
          mask0 = mask0 and 0x1.inv()
        }
        1 -> {
          deliveryPassEndDate = nullableDateAdapter.fromJson(reader)
          mask0 = mask0 and 0x2.inv()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return if (mask0 == 0x3.inv()) {
      DeliveryPassDTO(
          deliveryPassStartDate = deliveryPassStartDate,
          deliveryPassEndDate = deliveryPassEndDate
      )
    } else {
      val localConstructor: Constructor<DeliveryPassDTO> = this.constructorRef ?:
          DeliveryPassDTO::class.java.getDeclaredConstructor(Date::class.java, Date::class.java,
          Int::class.javaPrimitiveType, JsonUtil.DEFAULT_CONSTRUCTOR_MARKER).also {
          this.constructorRef = it
      }
      // The mask tells the constructor which parameters still need their declared default, namely
      // those whose bits are still set. The trailing null fills the marker parameter.
      localConstructor.newInstance(
          deliveryPassStartDate,
          deliveryPassEndDate,
          mask0,
          null
      )
    }
  }

  override fun toString(): String = "GeneratedJsonAdapter(DeliveryPassDTO)"
}
