/*
 * Converts GiftCardDTO to and from a JSON object with the keys id and text. fromJson loops over
 * the names, maps each one by its index in options to a local variable and skips unknown keys.
 * Once the object is closed, it builds the DTO only if both values were found. Both fields must be
 * non-null strings, so a JSON null and a missing key each throw, at different points. toJson
 * writes id and then text, and rejects a null DTO.
 */
package digital.riag.appsolution.models.ecom.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import jsonutil.JsonUtil

/**
 * Moshi adapter for [GiftCardDTO].
 */
public class GiftCardDTOJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<GiftCardDTO>() {
  private val options: JsonReader.Options = JsonReader.Options.of("id", "text")

  /**
   * A single String adapter decodes and encodes both id and text.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "id")

  override fun fromJson(reader: JsonReader): GiftCardDTO {
    reader.beginObject()
    var idProperty: String? = null
    var textProperty: String? = null
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> idProperty = stringAdapter.fromJson(reader) ?: throw JsonUtil.unexpectedNull("id", "id",
            reader)
        1 -> textProperty = stringAdapter.fromJson(reader) ?: throw
            JsonUtil.unexpectedNull("text", "text", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // For example, {"id":"a"} leaves textProperty null, so construction throws on text even though
    // id was read.
    return GiftCardDTO(
        id = idProperty ?: throw JsonUtil.missingProperty("id", "id", reader),
        text = textProperty ?: throw JsonUtil.missingProperty("text", "text", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value: GiftCardDTO?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    stringAdapter.toJson(writer, value.id)
    writer.name("text")
    stringAdapter.toJson(writer, value.text)
    writer.endObject()
  }

  override fun toString(): String = "GeneratedJsonAdapter(GiftCardDTO)"
}
