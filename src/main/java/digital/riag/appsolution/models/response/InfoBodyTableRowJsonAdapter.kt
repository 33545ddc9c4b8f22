/*
 * Reads and writes InfoBodyTableRow as a JSON object with the keys leftCell, middleCell, rightCell
 * and isHeader. The three cells accept null or absence. isHeader rejects an explicit null; when
 * absent, it takes the Kotlin default through a constructor found by reflection and cached in
 * constructorRef. A bit mask records whether that defaulted parameter was read and decides between
 * the primary constructor and the defaults constructor.
 */
package digital.riag.appsolution.models.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import jsonutil.JsonUtil
import java.lang.reflect.Constructor

class InfoBodyTableRowJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<InfoBodyTableRow>() {
  private val options: JsonReader.Options = JsonReader.Options.of("leftCell", "middleCell", "rightCell",
      "isHeader")

  @Suppress("UNCHECKED_CAST")
  private val nullableStringAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet(), "leftCell")

  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java, emptySet(),
      "isHeader")

  /**
   * Filled on the first read that lacks isHeader; concurrent first reads may each look it up and
   * store the same constructor.
   */
  @Volatile
  private var constructorRef: Constructor<InfoBodyTableRow>? = null

  override fun fromJson(reader: JsonReader): InfoBodyTableRow? {
    var leftCell: String? = null
    var middleCell: String? = null
    var rightCell: String? = null
    var isHeader: Boolean? = false
    // Every bit starts set, meaning use the default; reading isHeader clears bit 3, its parameter
    // position, giving 0xfffffff7.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> leftCell = nullableStringAdapter.fromJson(reader)
        1 -> middleCell = nullableStringAdapter.fromJson(reader)
        2 -> rightCell = nullableStringAdapter.fromJson(reader)
        3 -> {
          isHeader = booleanAdapter.fromJson(reader)
              ?: throw JsonUtil.unexpectedNull("isHeader", "isHeader", reader)
          mask0 = mask0 and 0xfffffff7.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    if (mask0 == 0xfffffff7.toInt()) {
      // Every defaulted parameter was read, so the primary constructor can be used directly.
      return InfoBodyTableRow(
        leftCell = leftCell,
        middleCell = middleCell,
        rightCell = rightCell,
        isHeader = isHeader as Boolean,
      )
    }
    // Otherwise the synthetic defaults constructor fills in the missing values.
    val localConstructor: Constructor<InfoBodyTableRow> = this.constructorRef
        ?: InfoBodyTableRow::class.java.getDeclaredConstructor(String::class.java, String::class.java,
            String::class.java, Boolean::class.javaPrimitiveType, Int::class.javaPrimitiveType,
            JsonUtil.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
    // For {"leftCell":"A"}, mask0 stays -1, so bit 3 is set and isHeader gets its default false.
    // The false held in the local only fills the primitive slot, and the trailing null is the
    // marker argument.
    return localConstructor.newInstance(
      leftCell,
      middleCell,
      rightCell,
      isHeader,
      mask0,
      null
    )
  }

  override fun toJson(writer: JsonWriter, value_: InfoBodyTableRow?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("leftCell")
    nullableStringAdapter.toJson(writer, value_.leftCell)
    writer.name("middleCell")
    nullableStringAdapter.toJson(writer, value_.middleCell)
    writer.name("rightCell")
    nullableStringAdapter.toJson(writer, value_.rightCell)
    writer.name("isHeader")
    booleanAdapter.toJson(writer, value_.isHeader)
    writer.endObject()
  }

  override fun toString(): String = "GeneratedJsonAdapter(InfoBodyTableRow)"
}
