/*
 * Converts HistoricOrderPriceDetailsDTO to and from JSON with a required styled title and a
 * required priceSummary, which is a list of lists of price summary items. Unknown keys are
 * skipped, and a null or missing property raises an error. Output writes title before
 * priceSummary.
 */
package digital.riag.appsolution.models.ecom.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

import digital.riag.appsolution.models.response.StyledTextDTO

import jsonutil.JsonUtil

import com.squareup.moshi.Types as TypeUtil

class HistoricOrderPriceDetailsDTOJsonAdapter(moshi: Moshi) :
    JsonAdapter<HistoricOrderPriceDetailsDTO>() {

  private val options: JsonReader.Options = JsonReader.Options.of("title", "priceSummary")
  private val styledTextDTOAdapter: JsonAdapter<StyledTextDTO> =
      moshi.adapter(StyledTextDTO::class.java, emptySet(), "title")
  /**
   * This is the nested parameterized type List<List<PriceSummaryItemDTO>>. For example, JSON such
   * as [[a, b], [c]] yields two inner lists, holding two items and one item.
   */
  private val listOfListOfPriceSummaryItemDTOAdapter:
      JsonAdapter<List<List<PriceSummaryItemDTO>>> = moshi.adapter(
      TypeUtil.newParameterizedType(List::class.java,
      TypeUtil.newParameterizedType(List::class.java, PriceSummaryItemDTO::class.java)),
      emptySet(), "priceSummary")

  override fun fromJson(reader: JsonReader): HistoricOrderPriceDetailsDTO {
    var title: StyledTextDTO? = null
    var priceSummary: List<List<PriceSummaryItemDTO>>? = null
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
          // The null check covers only the whole value, so an empty outer array is accepted as an
          // empty list.
          priceSummary = listOfListOfPriceSummaryItemDTOAdapter.fromJson(reader)
          if (priceSummary == null) {
            throw JsonUtil.unexpectedNull("priceSummary", "priceSummary", reader)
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
    if (priceSummary == null) {
      throw JsonUtil.missingProperty("priceSummary", "priceSummary", reader)
    }
    // The constructor is reached only when both title and priceSummary were read as non-null.
    return HistoricOrderPriceDetailsDTO(title, priceSummary)
  }

  /**
   * A null value throws before anything is written, so callers that need null support must wrap
   * this adapter with nullSafe().
   */
  override fun toJson(writer: JsonWriter, value_: HistoricOrderPriceDetailsDTO?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("title")
    styledTextDTOAdapter.toJson(writer, value_.title)
    writer.name("priceSummary")
    listOfListOfPriceSummaryItemDTOAdapter.toJson(writer, value_.priceSummary)
    writer.endObject()
  }

  /**
   * The capacity of 50 is 21 for the prefix, 28 for the class name and 1 for the closing
   * parenthesis.
   */
  override fun toString(): String = buildString(50) {
    append("GeneratedJsonAdapter(").append("HistoricOrderPriceDetailsDTO").append(')')
  }
}
