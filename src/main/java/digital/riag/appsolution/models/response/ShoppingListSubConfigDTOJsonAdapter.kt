/*
 * Converts ShoppingListSubConfigDTO to and from a JSON object holding two required booleans,
 * enabled and addBrandToItemName. One boolean adapter serves both fields in each direction.
 * fromJson accepts the keys in any order and ignores unknown ones.
 */
package digital.riag.appsolution.models.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import text.IntHasher
import jsonutil.JsonUtil

class ShoppingListSubConfigDTOJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ShoppingListSubConfigDTO>() {
    private val options: JsonReader.Options = JsonReader.Options.of("enabled", "addBrandToItemName")

    /**
     * Shared by both keys; the "enabled" name only labels the lookup and does not limit the
     * adapter to that field.
     */
    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType, emptySet(),
            "enabled")

    /**
     * Writes both keys every time, in the order enabled then addBrandToItemName.
     */
    override fun toJson(writer: JsonWriter, value_: ShoppingListSubConfigDTO?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("enabled")
        booleanAdapter.toJson(writer, value_.enabled)
        writer.name("addBrandToItemName")
        booleanAdapter.toJson(writer, value_.addBrandToItemName)
        writer.endObject()
    }

    override fun fromJson(reader: JsonReader): ShoppingListSubConfigDTO {
        reader.beginObject()
        var enabled: Boolean? = null
        var addBrandToItemName: Boolean? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                // A JSON null for either boolean is rejected with unexpectedNull instead of
                // becoming false.
                0 -> enabled = booleanAdapter.fromJson(reader)
                    ?: throw JsonUtil.unexpectedNull("enabled",
                        "enabled", reader)
                1 -> addBrandToItemName = booleanAdapter.fromJson(reader)
                    ?: throw JsonUtil.unexpectedNull("addBrandToItemName", "addBrandToItemName", reader)
            }
        }
        reader.endObject()
        // No defaults exist, so {"enabled":true} alone throws missingProperty for
        // addBrandToItemName; a repeated key keeps its last value because the loop overwrites it.
        return ShoppingListSubConfigDTO(
            enabled = enabled ?: throw JsonUtil.missingProperty("enabled", "enabled",
                    reader),
            addBrandToItemName = addBrandToItemName
                ?: throw JsonUtil.missingProperty("addBrandToItemName", "addBrandToItemName", reader)
        )
    }

    override fun toString(): String =
        (IntHasher.stringOf(46, "GeneratedJsonAdapter(ShoppingListSubConfigDTO)", "toString(...)"))
}
