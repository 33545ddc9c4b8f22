/*
 * Converts CategoryDTO to and from a JSON object with name, icon and items keys, each handled by a
 * non-null adapter from the supplied Moshi. Reading requires all three keys with non-null values
 * and ignores any other keys. Writing always emits the three keys in that order.
 */
package digital.riag.appsolution.models.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import jsonutil.JsonUtil
import com.squareup.moshi.Types as TypeUtil

class CategoryDTOJsonAdapter(
  moshi: Moshi
) : JsonAdapter<CategoryDTO>() {
  private val options: JsonReader.Options = JsonReader.Options.of("name", "icon", "items")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "name")

  private val imageDTOAdapter: JsonAdapter<ImageDTO> = moshi.adapter(ImageDTO::class.java,
      emptySet(), "icon")

  private val listOfStringAdapter: JsonAdapter<List<String>> =
      moshi.adapter(TypeUtil.newParameterizedType(List::class.java, String::class.java), emptySet(),
      "items")

  override fun fromJson(reader: JsonReader): CategoryDTO {
    var name: String? = null
    var icon: ImageDTO? = null
    var items: List<String>? = null
    reader.beginObject()

    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          // A present key with an explicit JSON null fails here, before the object ends, and the
          // error names the property. When a key repeats, the last value wins.
          name = stringAdapter.fromJson(reader) ?: throw JsonUtil.unexpectedNull("name", "name", reader)
        }
        1 -> {
          icon = imageDTOAdapter.fromJson(reader) ?: throw JsonUtil.unexpectedNull("icon", "icon", reader)
        }
        2 -> {
          items = listOfStringAdapter.fromJson(reader) ?: throw JsonUtil.unexpectedNull("items", "items", reader)
        }
      }
    }

    reader.endObject()
    // A key absent from the object is reported only after endObject. Arguments are evaluated in
    // name, icon, items order, so the first missing key in that order is the one named.
    return CategoryDTO(
      name = name ?: throw JsonUtil.missingProperty("name", "name", reader),
      icon = icon ?: throw JsonUtil.missingProperty("icon", "icon", reader),
      items = items ?: throw JsonUtil.missingProperty("items", "items", reader)
    )
  }

  /**
   * A null value throws; wrap the adapter with nullSafe() when nulls must be written.
   */
  override fun toJson(writer: JsonWriter, value: CategoryDTO?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("name")
    stringAdapter.toJson(writer, value.name)
    writer.name("icon")
    imageDTOAdapter.toJson(writer, value.icon)
    writer.name("items")
    listOfStringAdapter.toJson(writer, value.items)
    writer.endObject()
  }

  override fun toString(): String = "GeneratedJsonAdapter(CategoryDTO)"
}
