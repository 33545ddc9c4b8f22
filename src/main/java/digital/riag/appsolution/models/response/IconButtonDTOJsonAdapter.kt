/*
 * Converts IconButtonDTO to and from a JSON object in which text and icon are required and link
 * may be absent or null. fromJson matches names against the options table and stores each value in
 * a nullable local. It throws on an explicit null for text or icon, and on either one missing
 * after the object closes. link takes no such checks, so it comes out null whether the key is
 * missing or holds JSON null. toJson always writes all three names.
 */
package digital.riag.appsolution.models.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import jsonutil.JsonUtil

public class IconButtonDTOJsonAdapter(
  moshi: Moshi
) : JsonAdapter<IconButtonDTO>() {
  private val options: JsonReader.Options = JsonReader.Options.of("text", "icon", "link")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java,
      emptySet(), "text")

  private val imageDTOAdapter: JsonAdapter<ImageDTO> =
      moshi.adapter<ImageDTO>(ImageDTO::class.java, emptySet(), "icon")

  /**
   * The nullable adapter type is what lets a JSON null for link pass through without throwing.
   */
  private val nullableLinkDTOAdapter: JsonAdapter<LinkDTO?> =
      moshi.adapter<LinkDTO?>(LinkDTO::class.java, emptySet(), "link")

  public override fun fromJson(reader: JsonReader): IconButtonDTO {
    var text: String? = null
    var icon: ImageDTO? = null
    var link: LinkDTO? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
            text = stringAdapter.fromJson(reader)
            if (text == null) {
              throw JsonUtil.unexpectedNull("text", "text", reader)
            }
        }
        1 -> {
            icon = imageDTOAdapter.fromJson(reader)
            if (icon == null) {
              throw JsonUtil.unexpectedNull("icon", "icon", reader)
            }
        }
        // There is no null check here, unlike the text and icon branches.
        2 -> {
            link = nullableLinkDTOAdapter.fromJson(reader)
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    var result0 = text
    if (result0 == null) {
      throw JsonUtil.missingProperty("text", "text", reader)
    }
    var result1 = icon
    if (result1 == null) {
      throw JsonUtil.missingProperty("icon", "icon", reader)
    }
    // A missing link is allowed, so this value goes straight into the DTO.
    var result2 = link
    return IconButtonDTO(
      text = result0,
      icon = result1,
      link = result2
    )
  }

  public override fun toJson(writer: JsonWriter, value_: IconButtonDTO?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("text")
    stringAdapter.toJson(writer, value_.text)
    writer.name("icon")
    imageDTOAdapter.toJson(writer, value_.icon)
    // A null link is written as JSON null under the link name rather than being left out.
    writer.name("link")
    nullableLinkDTOAdapter.toJson(writer, value_.link)
    writer.endObject()
  }

  public override fun toString(): String = "GeneratedJsonAdapter(IconButtonDTO)"
}
