/*
 * Converts a TableRowDTO to and from a JSON object with the keys label and value, and one
 * StyledTextDTO adapter handles both. fromJson collects the two fields in any key order and builds
 * the row only after the object closes, so both keys must be present and non-null.
 */
package digital.riag.appsolution.models.ecom.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.`internal`.Util

import digital.riag.appsolution.models.response.StyledTextDTO

class TableRowDTOJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<TableRowDTO>() {
  /**
   * Positions in this list are the indices selectName returns: 0 for label, 1 for value, and -1
   * for any other key, which is skipped.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("label", "value")

  private val styledTextDTOAdapter: JsonAdapter<StyledTextDTO> = moshi.adapter(
      StyledTextDTO::class.java, emptySet(), "label")

  override fun fromJson(reader: JsonReader): TableRowDTO {
    var label: StyledTextDTO? = null
    var value_: StyledTextDTO? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // An explicit JSON null fails here at once, while a key that never appears fails later,
        // when the row is built.
        0 -> label = styledTextDTOAdapter.fromJson(reader) ?: throw Util.unexpectedNull("label",
            "label", reader)
        1 -> value_ = styledTextDTOAdapter.fromJson(reader) ?: throw Util.unexpectedNull("value__",
            "value", reader)
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return TableRowDTO(
      label = label ?: throw Util.missingProperty("label", "label", reader),
      value = value_ ?: throw Util.missingProperty("value__", "value", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: TableRowDTO?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("label")
    styledTextDTOAdapter.toJson(writer, value_.label)
    writer.name("value")
    styledTextDTOAdapter.toJson(writer, value_.value)
    writer.endObject()
  }

  override fun toString(): String = "GeneratedJsonAdapter(TableRowDTO)"
}
