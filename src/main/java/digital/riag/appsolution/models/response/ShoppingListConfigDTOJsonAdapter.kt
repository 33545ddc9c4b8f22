/*
 * Converts ShoppingListConfigDTO to and from a JSON object with the keys searchSuggestions and
 * categories. Both lists are required. fromJson collects them in any key order, skips unknown keys
 * and throws if either is null or missing, and toJson writes both in a fixed order.
 */
package digital.riag.appsolution.models.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import text.IntHasher
import jsonutil.JsonUtil
import com.squareup.moshi.Types.newParameterizedType as parameterizedType
import java.lang.reflect.Type

class ShoppingListConfigDTOJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ShoppingListConfigDTO>() {
    /**
     * Index 0 is searchSuggestions and 1 is categories, matching the when branches in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("searchSuggestions", "categories")

    private val listOfStringAdapter: JsonAdapter<List<String>>

    private val listOfCategoryDTOAdapter: JsonAdapter<List<CategoryDTO>>

    /**
     * List adapters need parameterized types built at run time, since List<String> and
     * List<CategoryDTO> share one erased class.
     */
    init {
        val type: Type = parameterizedType(List::class.java, String::class.java)
        listOfStringAdapter = moshi.adapter(type, emptySet(), "searchSuggestions")
        listOfCategoryDTOAdapter = moshi.adapter(parameterizedType(List::class.java,
            CategoryDTO::class.java
        ), emptySet(), "categories")
    }

    /**
     * Throws on a null value instead of writing JSON null; callers that need null support wrap the
     * adapter with nullSafe.
     */
    override fun toJson(writer: JsonWriter, value_: ShoppingListConfigDTO?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("searchSuggestions")
        listOfStringAdapter.toJson(writer, value_.searchSuggestions)
        writer.name("categories")
        listOfCategoryDTOAdapter.toJson(writer, value_.categories)
        writer.endObject()
    }

    override fun fromJson(reader: JsonReader): ShoppingListConfigDTO {
        reader.beginObject()
        var searchSuggestions: List<String>? = null
        var categories: List<CategoryDTO>? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                // A JSON null for either list fails at once with unexpectedNull, naming the key,
                // rather than reaching the constructor.
                0 -> searchSuggestions = listOfStringAdapter.fromJson(reader)
                    ?: throw JsonUtil.unexpectedNull("searchSuggestions", "searchSuggestions", reader)
                1 -> categories = listOfCategoryDTOAdapter.fromJson(reader)
                    ?: throw JsonUtil.unexpectedNull("categories",
                        "categories", reader)
            }
        }
        reader.endObject()
        // Neither property has a default, so a key absent from the input throws missingProperty
        // here; for example, {"categories":[]} fails on searchSuggestions.
        return ShoppingListConfigDTO(
            searchSuggestions = searchSuggestions
                ?: throw JsonUtil.missingProperty("searchSuggestions", "searchSuggestions", reader),
            categories = categories ?: throw JsonUtil.missingProperty("categories", "categories", reader)
        )
    }

    override fun toString(): String =
        (IntHasher.stringOf(43, "GeneratedJsonAdapter(ShoppingListConfigDTO)", "toString(...)"))
}
