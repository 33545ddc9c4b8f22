/*
 * Reads and writes a JoeCredentialsDTO as a one-field JSON object {"code": ...}. toJson rejects a
 * null DTO and writes the code through a String adapter taken from Moshi. fromJson scans the
 * object, keeps the last code it sees and skips every other name. It fails when code is absent or
 * JSON null.
 */
package digital.riag.appsolution.models.request

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import jsonutil.JsonUtil

class JoeCredentialsDTOJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<JoeCredentialsDTO>() {
  private val options: JsonReader.Options = JsonReader.Options.of("code")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "code")

  override fun toJson(writer: JsonWriter, value_: JoeCredentialsDTO?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("code")
    stringAdapter.toJson(writer, value_.code)
    writer.endObject()
  }

  override fun fromJson(reader: JsonReader): JoeCredentialsDTO? {
    var code: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
            code = stringAdapter.fromJson(reader) ?: throw JsonUtil.unexpectedNull("code", "code",
                reader)
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // selectName leaves an unmatched name unread, so both the name and its value must be
          // consumed before the loop moves on to the next entry.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return JoeCredentialsDTO(
      code = code ?: throw JsonUtil.missingProperty("code", "code", reader)
    )
  }

  override fun toString(): String = "GeneratedJsonAdapter(JoeCredentialsDTO)"
}
