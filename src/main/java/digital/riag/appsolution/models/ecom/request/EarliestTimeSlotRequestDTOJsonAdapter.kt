/*
 * Maps EarliestTimeSlotRequestDTO to and from a JSON object whose only key, "distributionAddress",
 * holds a nested address. The nested object is not parsed here; it is handed to the CartAddressDTO
 * adapter that Moshi supplies, so that adapter's rules decide what a valid address looks like. The
 * key is required and may not be null.
 */
package digital.riag.appsolution.models.ecom.request

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

import digital.riag.appsolution.models.response.CartAddressDTO

import jsonutil.JsonUtil

public class EarliestTimeSlotRequestDTOJsonAdapter(moshi: Moshi) :
    JsonAdapter<EarliestTimeSlotRequestDTO>() {
    private val options: JsonReader.Options = JsonReader.Options.of("distributionAddress")

    /**
     * Looked up once at construction and reused for every read and write of the nested address.
     */
    private val cartAddressDTOAdapter: JsonAdapter<CartAddressDTO> =
        moshi.adapter(CartAddressDTO::class.java, emptySet(), "distributionAddress")

    public override fun fromJson(reader: JsonReader): EarliestTimeSlotRequestDTO {
        var distributionAddress: CartAddressDTO? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
                // A null address fails here, and an absent one fails at construction below; any
                // other key, including a misspelled one, is skipped silently, so a typo shows up
                // as a missing property.
                0 -> distributionAddress = cartAddressDTOAdapter.fromJson(reader) ?: throw JsonUtil.unexpectedNull(
                    "distributionAddress", "distributionAddress", reader)
                else -> {
                }
            }
        }
        reader.endObject()
        return EarliestTimeSlotRequestDTO(
            distributionAddress = distributionAddress ?: throw JsonUtil.missingProperty("distributionAddress",
                "distributionAddress", reader)
        )
    }

    public override fun toJson(writer: JsonWriter, value_: EarliestTimeSlotRequestDTO?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("distributionAddress")
        cartAddressDTOAdapter.toJson(writer, value_.distributionAddress)
        writer.endObject()
    }

    public override fun toString(): String = buildString(48) {
        append("GeneratedJsonAdapter(").append("EarliestTimeSlotRequestDTO").append(')')
    }
}
