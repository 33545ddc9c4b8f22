/*
 * Converts ForceUpdateConfigDTO to and from a JSON object using Moshi's streaming reader and
 * writer. fromJson reads the object's names in one pass and matches each against the options table
 * by index. It keeps every value in a nullable local and, only after endObject, checks that all
 * three were present before building the DTO. An explicit JSON null fails at once as an unexpected
 * null, a field that never appears fails after the loop as a missing property, and unknown names
 * are skipped. toJson writes the three fields in a fixed order through the same child adapters.
 */
package digital.riag.appsolution.models.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import jsonutil.JsonUtil

public class ForceUpdateConfigDTOJsonAdapter(
  moshi: Moshi
) : JsonAdapter<ForceUpdateConfigDTO>() {
  /**
   * The position of each name here is the branch number used in fromJson's when, so reordering
   * this list requires renumbering those branches.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("minVersionAndroid", "minVersionIOS",
      "appStoreId")

  private val longAdapter: JsonAdapter<Long> =
      moshi.adapter<Long>(Long::class.java, emptySet(), "minVersionAndroid")

  private val stringAdapter: JsonAdapter<String> =
      moshi.adapter<String>(String::class.java, emptySet(), "minVersionIOS")

  public override fun fromJson(reader: JsonReader): ForceUpdateConfigDTO {
    var minVersionAndroid: Long? = null
    var minVersionIOS: String? = null
    var appStoreId: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // selectName gives the matching option's index, or -1 for any other name; if a name repeats,
      // the later value overwrites the earlier one.
      when (reader.selectName(options)) {
        0 -> {
            minVersionAndroid = longAdapter.fromJson(reader)
            if (minVersionAndroid == null) {
              throw JsonUtil.unexpectedNull("minVersionAndroid", "minVersionAndroid", reader)
            }
        }
        1 -> {
            minVersionIOS = stringAdapter.fromJson(reader)
            if (minVersionIOS == null) {
              throw JsonUtil.unexpectedNull("minVersionIOS", "minVersionIOS", reader)
            }
        }
        2 -> {
            appStoreId = stringAdapter.fromJson(reader)
            if (appStoreId == null) {
              throw JsonUtil.unexpectedNull("appStoreId", "appStoreId", reader)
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
    // Reaching here with a null local means the key never appeared, because an explicit null has
    // already thrown inside the loop.
    var result0 = minVersionAndroid
    if (result0 == null) {
      throw JsonUtil.missingProperty("minVersionAndroid", "minVersionAndroid", reader)
    }
    var result1 = minVersionIOS
    if (result1 == null) {
      throw JsonUtil.missingProperty("minVersionIOS", "minVersionIOS", reader)
    }
    var result2 = appStoreId
    if (result2 == null) {
      throw JsonUtil.missingProperty("appStoreId", "appStoreId", reader)
    }
    return ForceUpdateConfigDTO(
      minVersionAndroid = result0,
      minVersionIOS = result1,
      appStoreId = result2
    )
  }

  public override fun toJson(writer: JsonWriter, value_: ForceUpdateConfigDTO?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("minVersionAndroid")
    longAdapter.toJson(writer, value_.minVersionAndroid)
    writer.name("minVersionIOS")
    stringAdapter.toJson(writer, value_.minVersionIOS)
    writer.name("appStoreId")
    stringAdapter.toJson(writer, value_.appStoreId)
    writer.endObject()
  }

  public override fun toString(): String = "GeneratedJsonAdapter(ForceUpdateConfigDTO)"
}
