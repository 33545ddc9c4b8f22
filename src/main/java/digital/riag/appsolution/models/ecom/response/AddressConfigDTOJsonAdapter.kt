/*
 * Reads and writes AddressConfigDTO as a JSON object whose single key, configurableFields, holds
 * an array. The list adapter is obtained once from Moshi for List<ConfigurableFieldDTO> and
 * converts each element, so this class only handles the surrounding object.
 */
package digital.riag.appsolution.models.ecom.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import jsonutil.JsonUtil
import com.squareup.moshi.Types as TypeUtil

class AddressConfigDTOJsonAdapter(moshi: Moshi) : JsonAdapter<AddressConfigDTO>() {

    private val options: JsonReader.Options = JsonReader.Options.of("configurableFields")

    private val listOfConfigurableFieldDTOAdapter: JsonAdapter<List<ConfigurableFieldDTO>> =
            moshi.adapter(TypeUtil.newParameterizedType(List::class.java, ConfigurableFieldDTO::class.java),
                    emptySet(), "configurableFields")

    override fun toString(): String = "GeneratedJsonAdapter(AddressConfigDTO)"

    override fun fromJson(reader: JsonReader): AddressConfigDTO {
        var configurableFields: List<ConfigurableFieldDTO>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // Unknown keys are skipped; an explicit JSON null for configurableFields fails at once
            // instead of being treated as absent.
            when (reader.selectName(this.options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> configurableFields = listOfConfigurableFieldDTOAdapter.fromJson(reader) ?: throw JsonUtil.unexpectedNull(
                        "configurableFields", "configurableFields", reader)
            }
        }
        reader.endObject()
        // Input without the key, such as an empty object, fails here; an empty array gives an
        // empty list.
        val result = AddressConfigDTO(configurableFields = configurableFields
                ?: throw JsonUtil.missingProperty("configurableFields", "configurableFields", reader))
        return result
    }

    override fun toJson(writer: JsonWriter, value: AddressConfigDTO?) {
        // Writing null throws, so nullSafe must wrap this adapter for nullable values.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("configurableFields")
        listOfConfigurableFieldDTOAdapter.toJson(writer, value.configurableFields)
        writer.endObject()
    }
}
