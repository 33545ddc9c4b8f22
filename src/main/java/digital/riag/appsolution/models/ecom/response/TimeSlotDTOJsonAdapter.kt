/*
 * Reads and writes TimeSlotDTO as a JSON object with five keys, handing each value to a Moshi
 * adapter for its type. fromJson gathers the fields into locals and skips unknown keys. If
 * trailingIcon appeared, it then calls the primary constructor. Otherwise it calls a reflective
 * constructor that lets the Kotlin default fill that field in. A bit mask records whether the
 * defaulted field was seen, and the reflective constructor is looked up once and cached.
 */
package digital.riag.appsolution.models.ecom.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.`internal`.Util

import digital.riag.appsolution.models.response.ImageDTO

import java.lang.reflect.Constructor
import java.time.Instant

class TimeSlotDTOJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<TimeSlotDTO>() {
  private val options: JsonReader.Options = JsonReader.Options.of("id", "time", "lastOrderTime",
      "baseFee", "trailingIcon")

  /**
   * Shared by id, time and baseFee, which are all plain strings.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "id")

  private val instantAdapter: JsonAdapter<Instant> = moshi.adapter(Instant::class.java, emptySet(),
      "lastOrderTime")

  /**
   * Nullable, so an explicit JSON null for trailingIcon is accepted rather than rejected.
   */
  private val nullableImageDTOAdapter: JsonAdapter<ImageDTO?> =
      moshi.adapter(ImageDTO::class.java, emptySet(), "trailingIcon")

  override fun fromJson(reader: JsonReader): TimeSlotDTO {
    var id: String? = null
    var time: String? = null
    var lastOrderTime: Instant? = null
    var baseFee: String? = null
    // Starts with all bits set. Bit 4 stands for trailingIcon and is cleared once that key is
    // read.
    var _mask0 = -1
    var trailingIcon: ImageDTO? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
        1 -> time = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("time", "time", reader)
        2 -> lastOrderTime = instantAdapter.fromJson(reader) ?: throw Util.unexpectedNull("lastOrderTime",
            "lastOrderTime", reader)

        3 -> baseFee = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("baseFee", "baseFee",
            reader)

        4 -> {
          trailingIcon = nullableImageDTOAdapter.fromJson(reader)
          _mask0 = _mask0 and 0x10.inv()
        }
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // -1 with bit 4 cleared is 0xffffffef, so this branch runs exactly when trailingIcon was in
    // the JSON, even as null.
    if (_mask0 == 0xffffffef.toInt()) {
      return TimeSlotDTO(
          id = id ?: throw Util.missingProperty("id", "id", reader),
          time = time ?: throw Util.missingProperty("time", "time", reader),
          lastOrderTime = lastOrderTime ?: throw Util.missingProperty("lastOrderTime", "lastOrderTime",
              reader),
          baseFee = baseFee ?: throw Util.missingProperty("baseFee", "baseFee", reader),
          trailingIcon = trailingIcon
      )
    } else {
      // When trailingIcon is absent, the constructor that takes a mask and a marker is found by
      // reflection and stored in constructorRef for later calls.
      val localConstructor = constructorRef ?:
          TimeSlotDTO::class.java.getDeclaredConstructor(String::class.java, String::class.java,
          Instant::class.java, String::class.java, ImageDTO::class.java, Int::class.javaPrimitiveType,
          Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      return localConstructor.newInstance(
          id ?: throw Util.missingProperty("id", "id", reader),
          time ?: throw Util.missingProperty("time", "time", reader),
          lastOrderTime ?: throw Util.missingProperty("lastOrderTime", "lastOrderTime", reader),
          baseFee ?: throw Util.missingProperty("baseFee", "baseFee", reader),
          trailingIcon,
          _mask0,
          null
      )
    }
  }

  /**
   * Volatile, so a constructor cached by one thread is seen by the others. Threads that reach the
   * first lookup at the same time may each do it.
   */
  @Volatile
  private var constructorRef: Constructor<TimeSlotDTO>? = null

  override fun toJson(writer: JsonWriter, value_: TimeSlotDTO?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    stringAdapter.toJson(writer, value_.id)
    writer.name("time")
    stringAdapter.toJson(writer, value_.time)
    writer.name("lastOrderTime")
    instantAdapter.toJson(writer, value_.lastOrderTime)
    writer.name("baseFee")
    stringAdapter.toJson(writer, value_.baseFee)
    writer.name("trailingIcon")
    nullableImageDTOAdapter.toJson(writer, value_.trailingIcon)
    writer.endObject()
  }

  override fun toString(): String = "GeneratedJsonAdapter(TimeSlotDTO)"
}
