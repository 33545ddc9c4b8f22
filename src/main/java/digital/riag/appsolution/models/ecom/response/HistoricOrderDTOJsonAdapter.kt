/*
 * Reads and writes HistoricOrderDTO as a JSON object with the keys header, orderDetail and
 * priceDetail. Each section is handed to a nested adapter that the given Moshi instance supplies
 * once, when this adapter is built. fromJson accepts the keys in any order, skips unknown keys,
 * and rejects a section that is null or absent. toJson always writes the three keys in a fixed
 * order.
 */
package digital.riag.appsolution.models.ecom.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

import jsonutil.JsonUtil

class HistoricOrderDTOJsonAdapter(moshi: Moshi) : JsonAdapter<HistoricOrderDTO>() {
  /**
   * The index order here drives the when branches in fromJson: 0 is header, 1 is orderDetail and 2
   * is priceDetail.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("header", "orderDetail", "priceDetail")

  private val historicOrderHeaderDTOAdapter: JsonAdapter<HistoricOrderHeaderDTO> =
      moshi.adapter(HistoricOrderHeaderDTO::class.java, emptySet(), "header")

  private val historicOrderDetailsDTOAdapter: JsonAdapter<HistoricOrderDetailsDTO> =
      moshi.adapter(HistoricOrderDetailsDTO::class.java, emptySet(), "orderDetail")

  private val historicOrderPriceDetailsDTOAdapter: JsonAdapter<HistoricOrderPriceDetailsDTO> =
      moshi.adapter(HistoricOrderPriceDetailsDTO::class.java, emptySet(), "priceDetail")

  override fun fromJson(reader: JsonReader): HistoricOrderDTO {
    var header: HistoricOrderHeaderDTO? = null
    var orderDetail: HistoricOrderDetailsDTO? = null
    var priceDetail: HistoricOrderPriceDetailsDTO? = null

    reader.beginObject()
    while (reader.hasNext()) {
      // selectName gives -1 for a key that is not in options. A repeated key simply overwrites the
      // earlier value.
      when (reader.selectName(options)) {
        0 -> {
          header = historicOrderHeaderDTOAdapter.fromJson(reader)
          if (header == null) {
            throw JsonUtil.unexpectedNull("header_", "header", reader)
          }
        }

        1 -> {
          orderDetail = historicOrderDetailsDTOAdapter.fromJson(reader)
          if (orderDetail == null) {
            throw JsonUtil.unexpectedNull("orderDetail", "orderDetail", reader)
          }
        }

        2 -> {
          priceDetail = historicOrderPriceDetailsDTOAdapter.fromJson(reader)
          if (priceDetail == null) {
            throw JsonUtil.unexpectedNull("priceDetail", "priceDetail", reader)
          }
        }

        -1 -> {
          // The unmatched name has not been read yet, so both the name and its whole value must be
          // skipped to keep the reader aligned for the next key.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()

    // These checks run only after the object closes. An explicit null fails inside the loop, while
    // a key that never appeared fails here.
    if (header == null) {
      throw JsonUtil.missingProperty("header_", "header", reader)
    }
    if (orderDetail == null) {
      throw JsonUtil.missingProperty("orderDetail", "orderDetail", reader)
    }
    if (priceDetail == null) {
      throw JsonUtil.missingProperty("priceDetail", "priceDetail", reader)
    }

    return HistoricOrderDTO(
        header = header,
        orderDetail = orderDetail,
        priceDetail = priceDetail,
    )
  }

  override fun toJson(writer: JsonWriter, value_: HistoricOrderDTO?) {
    if (value_ == null) {
      throw NullPointerException(
          "value_ was null! Wrap in .nullSafe() to write nullable values.",
      )
    }

    writer.beginObject()
    writer.name("header")
    historicOrderHeaderDTOAdapter.toJson(writer, value_.header)
    writer.name("orderDetail")
    historicOrderDetailsDTOAdapter.toJson(writer, value_.orderDetail)
    writer.name("priceDetail")
    historicOrderPriceDetailsDTOAdapter.toJson(writer, value_.priceDetail)
    writer.endObject()
  }

  /**
   * The capacity of 38 equals the length of the built text: 21 for "GeneratedJsonAdapter(", 16 for
   * the class name and 1 for the closing parenthesis.
   */
  override fun toString(): String = buildString(38) {
    append("GeneratedJsonAdapter(").append("HistoricOrderDTO").append(')')
  }
}
