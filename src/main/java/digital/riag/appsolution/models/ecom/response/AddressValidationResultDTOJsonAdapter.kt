/*
 * Maps AddressValidationResultDTO to and from JSON with the optional keys success and error.
 * fromJson records in mask0 which keys appeared. It then uses the plain constructor when both keys
 * were present, or the defaults-aware constructor otherwise. toJson writes both keys in a fixed
 * order.
 */
package digital.riag.appsolution.models.ecom.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import digital.riag.appsolution.models.response.InfoViewDTO
import jsonutil.JsonUtil
import java.lang.reflect.Constructor

class AddressValidationResultDTOJsonAdapter(moshi: Moshi) :
        JsonAdapter<AddressValidationResultDTO>() {

    private val options: JsonReader.Options = JsonReader.Options.of("success", "error")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
            emptySet(), "success")

    private val nullableInfoViewDTOAdapter: JsonAdapter<InfoViewDTO?> =
            moshi.adapter(InfoViewDTO::class.java, emptySet(), "error")

    @Volatile
    private var constructorRef: Constructor<AddressValidationResultDTO>? = null

    override fun toString(): String = "GeneratedJsonAdapter(AddressValidationResultDTO)"

    override fun fromJson(reader: JsonReader): AddressValidationResultDTO {
        var success: String? = null
        var error: InfoViewDTO? = null
        // A cleared bit marks a property that was read; set bits take the constructor default
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // An explicit JSON null is accepted here and still counts as read.
                    success = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                1 -> {
                    error = nullableInfoViewDTOAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
            }
        }
        reader.endObject()
        // This value has bits 0 and 1 both cleared, meaning both keys were read, so no default is
        // needed.
        if (mask0 == 0xfffffffc.toInt()) {
            return AddressValidationResultDTO(success, error)
        } else {
            // This constructor takes both values, the mask and a marker argument passed as null.
            // For example, input {"success":"ok"} leaves mask0 at 0xfffffffe with bit 1 still set,
            // so error takes its default.
            val constructorRef = this.constructorRef ?:
                    AddressValidationResultDTO::class.java.getDeclaredConstructor(String::class.java,
                    InfoViewDTO::class.java, Int::class.javaPrimitiveType, JsonUtil.DEFAULT_CONSTRUCTOR_MARKER)
                    .also { this.constructorRef = it }
            return constructorRef.newInstance(success, error, mask0, null)
        }
    }

    override fun toJson(writer: JsonWriter, value: AddressValidationResultDTO?) {
        // Null values throw, so nullSafe is required for nullable output.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("success")
        nullableStringAdapter.toJson(writer, value.success)
        writer.name("error")
        nullableInfoViewDTOAdapter.toJson(writer, value.error)
        writer.endObject()
    }
}
