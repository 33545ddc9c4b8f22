/*
 * Converts a PlasticCardInfoDTO to and from JSON, with state required and address and infoView
 * optional. While reading, mask0 records which optional keys appeared. When both appeared, the
 * normal constructor is called. Otherwise the code uses Kotlin's defaults constructor through
 * reflection, and that constructor fills in defaults for the parameters whose mask bits are still
 * set. The reflected constructor is cached in constructorRef after its first lookup. toJson always
 * writes all three keys, including null values.
 */
package digital.riag.appsolution.models.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import jsonutil.JsonUtil
import java.lang.reflect.Constructor

class PlasticCardInfoDTOJsonAdapter(
    moshi: Moshi
) : JsonAdapter<PlasticCardInfoDTO>() {
  private val options: JsonReader.Options = JsonReader.Options.of("state", "address", "infoView")

  private val plasticCardStateAdapter: JsonAdapter<PlasticCardState> =
      moshi.adapter(PlasticCardState::class.java, emptySet(), "state")

  private val nullableAddressDTOAdapter: JsonAdapter<AddressDTO?> =
      moshi.adapter(AddressDTO::class.java, emptySet(), "address")

  private val nullableInfoViewDTOAdapter: JsonAdapter<InfoViewDTO?> =
      moshi.adapter(InfoViewDTO::class.java, emptySet(), "infoView")

  /**
   * Marked volatile so that a constructor cached by one thread is visible to others. Under a race
   * the lookup may simply run more than once.
   */
  @Volatile
  private var constructorRef: Constructor<PlasticCardInfoDTO>? = null

  public override fun fromJson(reader: JsonReader): PlasticCardInfoDTO {
    // All bits start set. Bit 1 tracks address and bit 2 tracks infoView, and a cleared bit means
    // the value came from JSON.
    var mask0 = -1
    var state: PlasticCardState? = null
    var address: AddressDTO? = null
    var infoView: InfoViewDTO? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> state = plasticCardStateAdapter.fromJson(reader) ?: throw JsonUtil.unexpectedNull("state",
            "state", reader)
        1 -> {
          // An explicit JSON null is accepted here and still counts as supplied, so it clears the
          // bit.
          address = nullableAddressDTOAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        2 -> {
          infoView = nullableInfoViewDTOAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffb.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // 0xfffffff9 is -1 with bits 1 and 2 cleared, which means both optional keys were present. For
    // example, if only address is present, the mask is 0xfffffffd and the reflective path below is
    // taken.
    if (mask0 == 0xfffffff9.toInt()) {
      return PlasticCardInfoDTO(
          state = state ?: throw JsonUtil.missingProperty("state", "state", reader), address = address,
          infoView = infoView)
    } else {
      @Suppress("UNCHECKED_CAST") val localConstructor: Constructor<PlasticCardInfoDTO> =
          this.constructorRef ?: PlasticCardInfoDTO::class.java.getDeclaredConstructor(PlasticCardState::class.java, AddressDTO::class.java, InfoViewDTO::class.java, Int::class.javaPrimitiveType, JsonUtil.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      // A missing state throws before the constructor is invoked. The trailing null fills the
      // marker parameter.
      return localConstructor.newInstance(
          state ?: throw JsonUtil.missingProperty("state", "state", reader),
          address,
          infoView,
          mask0,
          null
      )
    }
  }

  public override fun toJson(writer: JsonWriter, value_: PlasticCardInfoDTO?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("state")
    plasticCardStateAdapter.toJson(writer, value_.state)
    writer.name("address")
    // A null address or infoView is passed through to the writer as-is.
    nullableAddressDTOAdapter.toJson(writer, value_.address)
    writer.name("infoView")
    nullableInfoViewDTOAdapter.toJson(writer, value_.infoView)
    writer.endObject()
  }

  public override fun toString(): String = buildString(40) {
      append("GeneratedJsonAdapter(").append("PlasticCardInfoDTO").append(')') }
}
