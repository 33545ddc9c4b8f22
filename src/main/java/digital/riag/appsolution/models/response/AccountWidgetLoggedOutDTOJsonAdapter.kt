/*
 * Reads and writes AccountWidgetLoggedOutDTO as a JSON object with a single optional link. Because
 * link is nullable and nothing is required, fromJson does not throw for absent data. An empty
 * object, an explicit null link, or only unknown names all produce a DTO whose link is null.
 */
package digital.riag.appsolution.models.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class AccountWidgetLoggedOutDTOJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<AccountWidgetLoggedOutDTO>() {
  private val options: JsonReader.Options = JsonReader.Options.of("link")

  private val nullableLinkDTOAdapter: JsonAdapter<LinkDTO?> = moshi.adapter(LinkDTO::class.java,
      emptySet(), "link")

  override fun toJson(writer: JsonWriter, value_: AccountWidgetLoggedOutDTO?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("link")
    // A null link is passed to the nullable adapter. Whether the "link" name is kept in the output
    // then depends on the writer's serializeNulls setting.
    nullableLinkDTOAdapter.toJson(writer, value_.link)
    writer.endObject()
  }

  override fun fromJson(reader: JsonReader): AccountWidgetLoggedOutDTO? {
    var link: LinkDTO? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> link = nullableLinkDTOAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return AccountWidgetLoggedOutDTO(
      link = link
    )
  }

  override fun toString(): String = "GeneratedJsonAdapter(AccountWidgetLoggedOutDTO)"
}
