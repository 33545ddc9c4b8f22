/*
 * Converts CodeVoucherDTO to and from JSON with Moshi, passing each property to an adapter fetched
 * from the Moshi instance at construction. toJson writes the four keys in a fixed order. fromJson
 * reads keys in any order into local variables, skips unknown keys, and builds the DTO only after
 * the closing brace. code, title and image must be present and non-null, while validUntil may be
 * null or absent.
 */
package digital.riag.appsolution.models.ecom.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import digital.riag.appsolution.models.response.ImageDTO
import java.time.LocalDateTime

/**
 * A pre-generated JsonAdapter for CodeVoucherDTO.
 */
public class CodeVoucherDTOJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<CodeVoucherDTO>() {
  /**
   * The position of each name here is the number selectName returns in fromJson, so reordering
   * these names means renumbering the branches there.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("code", "title", "validUntil", "image")

  /**
   * One adapter serves both code and title.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "code")

  private val nullableLocalDateTimeAdapter: JsonAdapter<LocalDateTime?> =
      moshi.adapter(LocalDateTime::class.java, emptySet(), "validUntil")

  private val imageDTOAdapter: JsonAdapter<ImageDTO> = moshi.adapter(ImageDTO::class.java, emptySet(), "image")

  public override fun toJson(writer: JsonWriter, value_: CodeVoucherDTO?): Unit {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("code")
    stringAdapter.toJson(writer, value_.code)
    writer.name("title")
    stringAdapter.toJson(writer, value_.title)
    writer.name("validUntil")
    // Unless the writer serializes nulls, a null validUntil leaves the whole key out of the
    // output.
    nullableLocalDateTimeAdapter.toJson(writer, value_.validUntil)
    writer.name("image")
    imageDTOAdapter.toJson(writer, value_.image)
    writer.endObject()
  }

  public override fun fromJson(reader: JsonReader): CodeVoucherDTO {
    var code: String? = null
    var title: String? = null
    var validUntil: LocalDateTime? = null
    var image: ImageDTO? = null
    reader.beginObject()
    // A key repeated in the input is read twice, and the later value wins because each branch
    // simply overwrites its variable.
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> code = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("code", "code", reader)

        1 -> title = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("title", "title", reader)

        // There is no null check here, so a JSON null and a missing key both leave validUntil
        // null.
        2 -> validUntil = nullableLocalDateTimeAdapter.fromJson(reader)

        3 -> image = imageDTOAdapter.fromJson(reader)
            ?: throw Util.unexpectedNull("image", "image", reader)

        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // A local that is still null here means its key never appeared, so this is reported as a
    // missing property rather than an unexpected null.
    return CodeVoucherDTO(
        code = code ?: throw Util.missingProperty("code", "code", reader),
        title = title ?: throw Util.missingProperty("title", "title", reader),
        validUntil = validUntil,
        image = image ?: throw Util.missingProperty("image", "image", reader)
    )
  }

  /**
   * The capacity of 36 is exactly the length of the appended text.
   */
  public override fun toString(): String = buildString(36) { append("GeneratedJsonAdapter(CodeVoucherDTO)") }
}
