/*
 * Reads and writes JoeAuthErrorResponse as a JSON object with two required string fields. fromJson
 * matches each name against options by index and stores values in nullable locals. After the
 * object closes, it checks that both fields were present and then builds the data class. toJson
 * writes both fields in a fixed order through the one shared string adapter.
 */
package digital.riag.appsolution.models.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import jsonutil.JsonUtil

internal class JoeAuthErrorResponseJsonAdapter(
  moshi: Moshi
) : JsonAdapter<JoeAuthErrorResponse>() {
  /**
   * The index order here fixes the 0 and 1 branches in fromJson, so reordering these names
   * requires reordering those branches.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("title", "description")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "title")

  override fun fromJson(reader: JsonReader): JoeAuthErrorResponse? {
    var title: String? = null
    var description: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // selectName returns -1 for any name not in options, so an extra field such as "code" is
      // skipped rather than causing a failure.
      when (reader.selectName(options)) {
        0 -> {
          title = stringAdapter.fromJson(reader)
          if (title == null) {
            // An explicit JSON null fails here with the reader's path, while an absent key is
            // caught only after endObject.
            throw JsonUtil.unexpectedNull("title", "title", reader)
          }
        }
        1 -> {
          description = stringAdapter.fromJson(reader)
          if (description == null) {
            throw JsonUtil.unexpectedNull("description", "description", reader)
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
    if (title == null) {
      throw JsonUtil.missingProperty("title", "title", reader)
    }
    if (description == null) {
      throw JsonUtil.missingProperty("description", "description", reader)
    }
    return JoeAuthErrorResponse(
        title = title,
        description = description)
  }

  override fun toJson(writer: JsonWriter, value_: JoeAuthErrorResponse?) {
    if (value_ == null) {
      throw
          NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("title")
    stringAdapter.toJson(writer, value_.title)
    writer.name("description")
    stringAdapter.toJson(writer, value_.description)
    writer.endObject()
  }

  override fun toString(): String = "GeneratedJsonAdapter(JoeAuthErrorResponse)"
}
