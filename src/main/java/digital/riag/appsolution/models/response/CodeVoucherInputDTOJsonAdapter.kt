/*
 * Reads and writes CodeVoucherInputDTO as a JSON object with a single required string key, title,
 * using a String adapter from the supplied Moshi.
 */
package digital.riag.appsolution.models.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import jsonutil.JsonUtil

class CodeVoucherInputDTOJsonAdapter(
  moshi: Moshi
) : JsonAdapter<CodeVoucherInputDTO>() {
  private val options: JsonReader.Options = JsonReader.Options.of("title")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "title")

  override fun fromJson(reader: JsonReader): CodeVoucherInputDTO {
    var title: String? = null
    reader.beginObject()

    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          // A title set to JSON null fails at once. Other keys are skipped, and a repeated title
          // keeps the last value.
          title = stringAdapter.fromJson(reader) ?: throw JsonUtil.unexpectedNull("title", "title", reader)
        }
      }
    }

    reader.endObject()
    // Fails after the object is closed when no title key was seen.
    return CodeVoucherInputDTO(title = title ?: throw JsonUtil.missingProperty("title", "title", reader))
  }

  /**
   * A null value throws; wrapping the adapter with nullSafe() is needed to write null.
   */
  override fun toJson(writer: JsonWriter, value: CodeVoucherInputDTO?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("title")
    stringAdapter.toJson(writer, value.title)
    writer.endObject()
  }

  override fun toString(): String = "GeneratedJsonAdapter(CodeVoucherInputDTO)"
}
