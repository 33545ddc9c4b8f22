/*
 * Converts MenuItemDTO to and from a JSON object whose text and style are required and whose
 * detail, icon and link may be null or absent. Delegate adapters for each field type are taken
 * from the Moshi instance at construction. ImageDTO, LinkDTO and the MenuItemStyle enum are
 * therefore handled by whatever adapters Moshi resolves for them. fromJson collects fields in any
 * order into nullable locals and builds the DTO after the object closes.
 */
package digital.riag.appsolution.models.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import jsonutil.JsonUtil

class MenuItemDTOJsonAdapter(moshi: Moshi) : JsonAdapter<MenuItemDTO>() {
  private val options: JsonReader.Options = JsonReader.Options.of("text", "detail", "icon", "link", "style")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, setOf(),
      "text")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      setOf(), "detail")

  private val nullableImageDTOAdapter: JsonAdapter<ImageDTO?> = moshi.adapter(ImageDTO::class.java,
      setOf(), "icon")

  private val nullableLinkDTOAdapter: JsonAdapter<LinkDTO?> = moshi.adapter(LinkDTO::class.java,
      setOf(), "link")

  private val menuItemStyleAdapter: JsonAdapter<MenuItemStyle> = moshi.adapter(MenuItemStyle::class.java, setOf(),
      "style")

  override fun toJson(writer: JsonWriter, value_: MenuItemDTO?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("text")
    stringAdapter.toJson(writer, value_.text)
    writer.name("detail")
    nullableStringAdapter.toJson(writer, value_.detail)
    writer.name("icon")
    nullableImageDTOAdapter.toJson(writer, value_.icon)
    writer.name("link")
    nullableLinkDTOAdapter.toJson(writer, value_.link)
    writer.name("style")
    menuItemStyleAdapter.toJson(writer, value_.style)
    writer.endObject()
  }

  override fun fromJson(reader: JsonReader): MenuItemDTO {
    var text: String? = null
    var detail: String? = null
    var icon: ImageDTO? = null
    var link: LinkDTO? = null
    var style: MenuItemStyle? = null
    reader.run {
        beginObject()
        while (hasNext()) {
          when (selectName(options)) {
            0 -> {
                text = stringAdapter.fromJson(this)
if (text == null) {
              throw JsonUtil.unexpectedNull("text", "text", reader)
            }
}
            // Detail, icon and link accept JSON null, and a missing key leaves them null, so no
            // check follows.
            1 -> detail = nullableStringAdapter.fromJson(this)
            2 -> icon = nullableImageDTOAdapter.fromJson(this)
            3 -> link = nullableLinkDTOAdapter.fromJson(this)
            4 -> {
                // Style is non-null: a JSON null throws here, and its absence throws when the DTO
                // is built.
                style = menuItemStyleAdapter.fromJson(this)
if (style == null) {
              throw JsonUtil.unexpectedNull("style", "style", reader)
            }
}
            -1 -> {
              // Unknown name, skip it.
              skipName()
              // Unknown keys are skipped together with their values, so extra fields do not fail
              // parsing.
              skipValue()
            }
          }
        }
        endObject()
      }
    // Optional fields pass through as read; only text and style can raise missingProperty, with
    // text checked first.
    return MenuItemDTO(
        text = text ?: throw JsonUtil.missingProperty("text", "text", reader),
        detail = detail,
        icon = icon,
        link = link,
        style = style ?: throw JsonUtil.missingProperty("style", "style", reader)
    )
  }

  override fun toString(): String = "GeneratedJsonAdapter(MenuItemDTO)"
}
