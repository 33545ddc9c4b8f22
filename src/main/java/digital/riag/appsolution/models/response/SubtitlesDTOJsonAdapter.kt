/*
 * Reads and writes SubtitlesDTO as a JSON object with optional subtitle1 and subtitle2 strings,
 * both handled by one nullable String adapter. fromJson clears one mask bit per field it sees. It
 * then uses the primary constructor when both fields appeared, and otherwise a cached reflective
 * defaults constructor. toJson passes both fields, null or not, to the writer.
 */
package digital.riag.appsolution.models.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

import jsonutil.JsonUtil

import java.lang.reflect.Constructor

class SubtitlesDTOJsonAdapter(
  moshi: Moshi
) : JsonAdapter<SubtitlesDTO>() {
  private val options: JsonReader.Options = JsonReader.Options.of("subtitle1", "subtitle2")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "subtitle1")

  @Volatile
  private var constructorRef: Constructor<SubtitlesDTO>? = null

  override fun fromJson(reader: JsonReader): SubtitlesDTO {
    var subtitle1: String? = null
    var subtitle2: String? = null
    // Bit 0 tracks subtitle1 and bit 1 tracks subtitle2; an explicit JSON null still counts as
    // present and clears its bit.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          subtitle1 = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0x00000001.inv()
        }
        1 -> {
          subtitle2 = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0x00000002.inv()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    @Suppress("UNCHECKED_CAST", "RECEIVER_NULLABILITY_MISMATCH_BASED_ON_JAVA_ANNOTATIONS",
        "PLATFORM_CLASS_MAPPED_TO_KOTLIN")
    // -1 with bits 0 and 1 cleared is 0xfffffffc. An object with only subtitle1 leaves mask0 at
    // 0xfffffffe and takes the reflective path.
    return if (mask0 == 0xfffffffc.toInt()) {
      SubtitlesDTO(
          subtitle1 = subtitle1,
          subtitle2 = subtitle2
      )
    } else {
      val localConstructor: Constructor<SubtitlesDTO> = this.constructorRef ?:
          SubtitlesDTO::class.java.getDeclaredConstructor(String::class.java, String::class.java,
          Int::class.javaPrimitiveType, JsonUtil.DEFAULT_CONSTRUCTOR_MARKER).also {
          this.constructorRef = it }
      // Both defaults are null, matching the locals' starting values, so either branch yields the
      // same fields.
      localConstructor.newInstance(
          subtitle1,
          subtitle2,
          mask0,
          null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value_: SubtitlesDTO?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("subtitle1")
    nullableStringAdapter.toJson(writer, value_.subtitle1)
    writer.name("subtitle2")
    nullableStringAdapter.toJson(writer, value_.subtitle2)
    writer.endObject()
  }

  override fun toString(): String = buildString(34) {
    append("GeneratedJsonAdapter(").append("SubtitlesDTO").append(")")
  }
}
