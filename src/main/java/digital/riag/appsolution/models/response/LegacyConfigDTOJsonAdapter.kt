/*
 * Converts between JSON objects and LegacyConfigDTO, handing nested values to adapters taken once
 * from the Moshi instance at construction. fromJson collects the four known keys into locals and
 * skips unknown ones. Only after endObject does it check that the three non-null properties
 * arrived, then it builds the DTO. toJson writes the same four keys in a fixed order.
 */
package digital.riag.appsolution.models.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import jsonutil.JsonUtil

class LegacyConfigDTOJsonAdapter(
    moshi: Moshi
) : JsonAdapter<LegacyConfigDTO>() {
    /**
     * Index order here drives the when branches in fromJson: selectName returns 0 for storefinder
     * through 3 for dataPolicyVersion, or -1 when no name matches.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("storefinder", "forceUpdate", "shoppingListEnabled", "dataPolicyVersion")

    private val storefinderConfigDTOAdapter: JsonAdapter<StorefinderConfigDTO> = moshi.adapter(StorefinderConfigDTO::class.java, emptySet(), "storefinder")

    private val forceUpdateConfigDTOAdapter: JsonAdapter<ForceUpdateConfigDTO> = moshi.adapter(ForceUpdateConfigDTO::class.java, emptySet(), "forceUpdate")

    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java, emptySet(), "shoppingListEnabled")

    /**
     * javaObjectType requests the boxed Integer adapter, so a JSON null can come back as null.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(), "dataPolicyVersion")

    override fun fromJson(reader: JsonReader): LegacyConfigDTO {
        var storefinder: StorefinderConfigDTO? = null
        var forceUpdate: ForceUpdateConfigDTO? = null
        var shoppingListEnabled: Boolean? = null
        var dataPolicyVersion: Int? = null

        reader.beginObject()
        while (reader.hasNext()) {
            // A repeated key is read again and overwrites the earlier value, so the last
            // occurrence wins.
            when (reader.selectName(options)) {
                0 -> storefinder = storefinderConfigDTOAdapter.fromJson(reader) ?: throw JsonUtil.unexpectedNull("storefinder", "storefinder", reader)

                1 -> forceUpdate = forceUpdateConfigDTOAdapter.fromJson(reader) ?: throw JsonUtil.unexpectedNull("forceUpdate", "forceUpdate", reader)

                2 ->
                    shoppingListEnabled = booleanAdapter.fromJson(reader)
                        ?: throw JsonUtil.unexpectedNull("shoppingListEnabled", "shoppingListEnabled", reader)

                // dataPolicyVersion is the only optional property: a null or absent value stays
                // null and is passed through.
                3 -> dataPolicyVersion = nullableIntAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Both calls are needed: selectName leaves an unmatched name unread, and
                    // skipValue drops the whole value, nested objects included.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A required property that never appeared throws from JsonUtil.missingProperty here; one
        // that came back null from its adapter has already thrown inside the loop.
        return LegacyConfigDTO(
            storefinder = storefinder ?: throw JsonUtil.missingProperty("storefinder", "storefinder", reader),
            forceUpdate = forceUpdate ?: throw JsonUtil.missingProperty("forceUpdate", "forceUpdate", reader),
            shoppingListEnabled = shoppingListEnabled ?: throw JsonUtil.missingProperty("shoppingListEnabled", "shoppingListEnabled", reader),
            dataPolicyVersion = dataPolicyVersion
        )
    }

    override fun toJson(
        writer: JsonWriter,
        value_: LegacyConfigDTO?
    ) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("storefinder")
        storefinderConfigDTOAdapter.toJson(writer, value_.storefinder)
        writer.name("forceUpdate")
        forceUpdateConfigDTOAdapter.toJson(writer, value_.forceUpdate)
        writer.name("shoppingListEnabled")
        booleanAdapter.toJson(writer, value_.shoppingListEnabled)
        writer.name("dataPolicyVersion")
        // A null dataPolicyVersion goes to the nullable adapter; whether the key is then written
        // with null or dropped follows the writer's serializeNulls setting.
        nullableIntAdapter.toJson(writer, value_.dataPolicyVersion)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(LegacyConfigDTO)"
}
