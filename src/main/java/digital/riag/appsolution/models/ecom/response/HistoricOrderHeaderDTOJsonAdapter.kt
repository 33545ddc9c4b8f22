/*
 * Converts HistoricOrderHeaderDTO to and from JSON with the keys icon, rows and addToCalendar.
 * icon and rows are required and fail when null or absent. addToCalendar is optional and has no
 * check. toJson writes all three keys in that order.
 */
package digital.riag.appsolution.models.ecom.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

import digital.riag.appsolution.models.response.ImageDTO
import digital.riag.appsolution.models.response.StyledTextDTO

import jsonutil.JsonUtil

import com.squareup.moshi.Types as TypeUtil

class HistoricOrderHeaderDTOJsonAdapter(moshi: Moshi) : JsonAdapter<HistoricOrderHeaderDTO>() {
  private val options: JsonReader.Options = JsonReader.Options.of("icon", "rows", "addToCalendar")

  private val imageDTOAdapter: JsonAdapter<ImageDTO> = moshi.adapter(ImageDTO::class.java,
      emptySet(), "icon")

  private val listOfStyledTextDTOAdapter: JsonAdapter<List<StyledTextDTO>> =
      moshi.adapter(TypeUtil.newParameterizedType(List::class.java,
      StyledTextDTO::class.java), emptySet(), "rows")

  /**
   * Typed as nullable because addToCalendar may be null in the model. The adapter is looked up for
   * the plain AddToCalendarDTO class.
   */
  private val nullableAddToCalendarDTOAdapter: JsonAdapter<AddToCalendarDTO?> =
      moshi.adapter(AddToCalendarDTO::class.java, emptySet(),
      "addToCalendar")

  override fun fromJson(reader: JsonReader): HistoricOrderHeaderDTO {
    var icon: ImageDTO? = null
    var rows: List<StyledTextDTO>? = null
    var addToCalendar: AddToCalendarDTO? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          icon = imageDTOAdapter.fromJson(reader)
          if (icon == null) {
            throw JsonUtil.unexpectedNull("icon", "icon", reader)
          }
        }
        1 -> {
          rows = listOfStyledTextDTOAdapter.fromJson(reader)
          if (rows == null) {
            throw JsonUtil.unexpectedNull("rows", "rows", reader)
          }
        }
        2 -> {
          // There is no null check here, so a JSON null and an absent key both leave addToCalendar
          // null without raising any error.
          addToCalendar = nullableAddToCalendarDTOAdapter.fromJson(reader)
        }
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    if (icon == null) {
      throw JsonUtil.missingProperty("icon", "icon", reader)
    }
    if (rows == null) {
      throw JsonUtil.missingProperty("rows", "rows", reader)
    }
    // Only icon and rows were checked, so addToCalendar reaches the constructor still possibly
    // null.
    return HistoricOrderHeaderDTO(icon, rows, addToCalendar)
  }

  override fun toJson(writer: JsonWriter, value_: HistoricOrderHeaderDTO?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("icon")
    imageDTOAdapter.toJson(writer, value_.icon)
    writer.name("rows")
    listOfStyledTextDTOAdapter.toJson(writer, value_.rows)
    // The key is written even when addToCalendar is null, and in that case the value passed on is
    // null.
    writer.name("addToCalendar")
    nullableAddToCalendarDTOAdapter.toJson(writer, value_.addToCalendar)
    writer.endObject()
  }

  /**
   * The capacity of 44 is 21 for the prefix, 22 for the class name and 1 for the closing
   * parenthesis.
   */
  override fun toString(): String = buildString(44) {
      append("GeneratedJsonAdapter(").append("HistoricOrderHeaderDTO").append(')')
  }
}
