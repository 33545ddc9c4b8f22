/*
 * Maps JoeCoinWidgetLoggedOutDTO to and from a JSON object whose only known key is link. No field
 * is required, so fromJson has no missing-property check. toJson always emits the link key.
 */
package digital.riag.appsolution.models.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

internal class JoeCoinWidgetLoggedOutDTOJsonAdapter(
  moshi: Moshi
) : JsonAdapter<JoeCoinWidgetLoggedOutDTO>() {
  private val options: JsonReader.Options = JsonReader.Options.of("link")

  private val nullableLinkDTOAdapter: JsonAdapter<LinkDTO?> =
      moshi.adapter(LinkDTO::class.java, emptySet(), "link")

  override fun fromJson(reader: JsonReader): JoeCoinWidgetLoggedOutDTO? {
    var link: LinkDTO? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A null or absent link yields a DTO whose link is null, and any other key, such as
        // "type", is skipped.
        0 -> link = nullableLinkDTOAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // An empty object {} therefore produces JoeCoinWidgetLoggedOutDTO(link = null).
    return JoeCoinWidgetLoggedOutDTO(
        link = link)
  }

  override fun toJson(writer: JsonWriter, value_: JoeCoinWidgetLoggedOutDTO?) {
    if (value_ == null) {
      throw
          NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("link")
    nullableLinkDTOAdapter.toJson(writer, value_.link)
    writer.endObject()
  }

  override fun toString(): String = "GeneratedJsonAdapter(JoeCoinWidgetLoggedOutDTO)"
}
