/*
 * Converts InfoBodyImageText to and from a JSON object with the keys title, image and type, using
 * one Moshi adapter per field obtained at construction. Reading collects each field in a local and
 * skips unknown keys. It then builds the object and overrides its type only when the JSON supplied
 * one. Writing emits all three keys in a fixed order.
 */
package digital.riag.appsolution.models.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import jsonutil.JsonUtil

class InfoBodyImageTextJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<InfoBodyImageText>() {
  /**
   * selectName returns the index into this list, 0 for title through 2 for type, or -1 for a name
   * not in it.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("title", "image", "type")

  @Suppress("UNCHECKED_CAST")
  private val nullableStringAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet(), "title")

  @Suppress("UNCHECKED_CAST")
  private val imageDTOAdapter: JsonAdapter<ImageDTO> =
      moshi.adapter(ImageDTO::class.java, emptySet(), "image")

  @Suppress("UNCHECKED_CAST")
  private val infoBodyTypeAdapter: JsonAdapter<InfoBodyType> =
      moshi.adapter(InfoBodyType::class.java, emptySet(), "type")

  override fun fromJson(reader: JsonReader): InfoBodyImageText? {
    var title: String? = null
    var image: ImageDTO? = null
    var type: InfoBodyType? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // title may be null or absent and then stays null; image and type reject an explicit null.
        0 -> title = nullableStringAdapter.fromJson(reader)
        1 -> image = imageDTOAdapter.fromJson(reader)
            ?: throw JsonUtil.unexpectedNull("image", "image", reader)

        2 -> type = infoBodyTypeAdapter.fromJson(reader)
            ?: throw JsonUtil.unexpectedNull("type", "type", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return InfoBodyImageText(
      title = title,
      image = image ?: throw JsonUtil.missingProperty("image", "image", reader),
    ).apply {
      // If the JSON had no type key, the type set by the constructor is kept.
      this.type = type ?: this.type
    }
  }

  override fun toJson(writer: JsonWriter, value_: InfoBodyImageText?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("title")
    nullableStringAdapter.toJson(writer, value_.title)
    writer.name("image")
    imageDTOAdapter.toJson(writer, value_.image)
    writer.name("type")
    infoBodyTypeAdapter.toJson(writer, value_.type)
    writer.endObject()
  }

  override fun toString(): String = "GeneratedJsonAdapter(InfoBodyImageText)"
}
