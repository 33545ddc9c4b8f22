/*
 * Reads and writes InfoBodyList as a JSON object with the keys items and type, skipping any other
 * key when reading. The items array is required: null raises an unexpected-null error, and absence
 * raises a missing-property error once the object has ended. type is optional; when present it
 * replaces the LIST value set by the constructor, and writing emits both keys.
 */
package digital.riag.appsolution.models.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import jsonutil.JsonUtil
import com.squareup.moshi.Types as ArticleListKt

class InfoBodyListJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<InfoBodyList>() {
  private val options: JsonReader.Options = JsonReader.Options.of("items", "type")

  /**
   * Requests an adapter for the parameterized type List<String>, since a raw class cannot carry
   * the element type.
   */
  @Suppress("UNCHECKED_CAST")
  private val listOfStringAdapter: JsonAdapter<List<kotlin.String>> =
      moshi.adapter<List<String>>(ArticleListKt.newParameterizedType(MutableList::class.java,
          String::class.java), emptySet(), "items") as JsonAdapter<List<kotlin.String>>

  @Suppress("UNCHECKED_CAST")
  private val infoBodyTypeAdapter: JsonAdapter<InfoBodyType> =
      moshi.adapter(InfoBodyType::class.java, emptySet(), "type")

  override fun fromJson(reader: JsonReader): InfoBodyList? {
    var items: List<String>? = null
    var type: InfoBodyType? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> items = listOfStringAdapter.fromJson(reader)
            ?: throw JsonUtil.unexpectedNull("items", "items", reader)

        1 -> type = infoBodyTypeAdapter.fromJson(reader)
            ?: throw JsonUtil.unexpectedNull("type", "type", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return InfoBodyList(
      items = items ?: throw JsonUtil.missingProperty("items", "items", reader),
    ).apply {
      // An absent type key leaves type as LIST, e.g. {"items":["a"]} yields an InfoBodyList of
      // type LIST.
      this.type = type ?: this.type
    }
  }

  override fun toJson(writer: JsonWriter, value_: InfoBodyList?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("items")
    listOfStringAdapter.toJson(writer, value_.items)
    writer.name("type")
    infoBodyTypeAdapter.toJson(writer, value_.type)
    writer.endObject()
  }

  override fun toString(): String = "GeneratedJsonAdapter(InfoBodyList)"
}
