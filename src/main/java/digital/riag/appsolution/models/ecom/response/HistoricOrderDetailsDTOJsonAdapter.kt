/*
 * Converts HistoricOrderDetailsDTO to and from a JSON object with a required styled title and a
 * required list of table rows. Keys are matched in any order and unknown keys are skipped. A null
 * value fails as soon as it is read, and a missing key fails once the object is closed. Writing
 * emits title, then items.
 */
package digital.riag.appsolution.models.ecom.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

import digital.riag.appsolution.models.response.StyledTextDTO

import jsonutil.JsonUtil

import com.squareup.moshi.Types as TypeUtil

class HistoricOrderDetailsDTOJsonAdapter(moshi: Moshi) : JsonAdapter<HistoricOrderDetailsDTO>() {
  private val options: JsonReader.Options = JsonReader.Options.of("title", "items")

  private val styledTextDTOAdapter: JsonAdapter<StyledTextDTO> = moshi.adapter(StyledTextDTO::class.java,
      emptySet(), "title")

  /**
   * Built as List<TableRowDTO> so that Moshi resolves a list adapter that decodes each element as
   * a table row. An empty JSON array passes the null check as an empty list.
   */
  private val listOfTableRowDTOAdapter: JsonAdapter<List<TableRowDTO>> = moshi.adapter(
      TypeUtil.newParameterizedType(List::class.java, TableRowDTO::class.java), emptySet(), "items")

  override fun fromJson(reader: JsonReader): HistoricOrderDetailsDTO {
    var title: StyledTextDTO? = null
    var items: List<TableRowDTO>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          title = styledTextDTOAdapter.fromJson(reader)
          if (title == null) {
            throw JsonUtil.unexpectedNull("title", "title", reader)
          }
        }
        1 -> {
          items = listOfTableRowDTOAdapter.fromJson(reader)
          if (items == null) {
            throw JsonUtil.unexpectedNull("items", "items", reader)
          }
        }
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    if (title == null) {
      throw JsonUtil.missingProperty("title", "title", reader)
    }
    if (items == null) {
      throw JsonUtil.missingProperty("items", "items", reader)
    }
    // Both values are proven non-null at this point, so Kotlin smart-casts them for the
    // constructor.
    return HistoricOrderDetailsDTO(title, items)
  }

  override fun toJson(writer: JsonWriter, value_: HistoricOrderDetailsDTO?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("title")
    styledTextDTOAdapter.toJson(writer, value_.title)
    writer.name("items")
    listOfTableRowDTOAdapter.toJson(writer, value_.items)
    writer.endObject()
  }

  /**
   * The capacity of 45 is 21 for the prefix, 23 for the class name and 1 for the closing
   * parenthesis.
   */
  override fun toString(): String = buildString(45) {
      append("GeneratedJsonAdapter(").append("HistoricOrderDetailsDTO").append(')')
  }
}
