/*
 * Reads and writes InfoBodyTable as a JSON object with the keys rows and type, delegating each row
 * to the adapter Moshi returns for InfoBodyTableRow. Reading skips unknown keys and requires rows.
 * It lets type, when present and non-null, replace the TABLE value the constructor set. Writing
 * emits rows then type for any non-null value, and a null value throws unless the adapter is
 * wrapped with nullSafe.
 */
package digital.riag.appsolution.models.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import jsonutil.JsonUtil
import com.squareup.moshi.Types as ArticleListKt

class InfoBodyTableJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<InfoBodyTable>() {
  private val options: JsonReader.Options = JsonReader.Options.of("rows", "type")

  /**
   * The list adapter for List<InfoBodyTableRow> is built once here and reused for every read and
   * write.
   */
  @Suppress("UNCHECKED_CAST")
  private val listOfInfoBodyTableRowAdapter: JsonAdapter<List<InfoBodyTableRow>> =
      moshi.adapter<List<InfoBodyTableRow>>(ArticleListKt.newParameterizedType(MutableList::class.java,
          InfoBodyTableRow::class.java), emptySet(), "rows") as JsonAdapter<List<InfoBodyTableRow>>

  @Suppress("UNCHECKED_CAST")
  private val infoBodyTypeAdapter: JsonAdapter<InfoBodyType> =
      moshi.adapter(InfoBodyType::class.java, emptySet(), "type")

  override fun fromJson(reader: JsonReader): InfoBodyTable? {
    var rows: List<InfoBodyTableRow>? = null
    var type: InfoBodyType? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> rows = listOfInfoBodyTableRowAdapter.fromJson(reader)
            ?: throw JsonUtil.unexpectedNull("rows", "rows", reader)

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
    // rows is checked only after endObject, so a missing rows key fails even if the rest of the
    // object was valid.
    return InfoBodyTable(
      rows = rows ?: throw JsonUtil.missingProperty("rows", "rows", reader),
    ).apply {
      this.type = type ?: this.type
    }
  }

  override fun toJson(writer: JsonWriter, value_: InfoBodyTable?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("rows")
    listOfInfoBodyTableRowAdapter.toJson(writer, value_.rows)
    writer.name("type")
    infoBodyTypeAdapter.toJson(writer, value_.type)
    writer.endObject()
  }

  override fun toString(): String = "GeneratedJsonAdapter(InfoBodyTable)"
}
