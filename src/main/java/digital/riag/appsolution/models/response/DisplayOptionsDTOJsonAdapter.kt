/*
 * Converts DisplayOptionsDTO to and from a JSON object with four properties, handing each value to
 * an adapter obtained from the Moshi instance at construction. Reading collects values into locals
 * and tracks which properties appeared in a bitmask. If all four appeared it calls the primary
 * constructor; otherwise it calls the Kotlin default-argument constructor, which is found by
 * reflection once and cached. Writing emits all four names in a fixed order.
 */
package digital.riag.appsolution.models.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor
import jsonutil.JsonUtil
import com.squareup.moshi.Types.newParameterizedType as parameterizedTypeOf

class DisplayOptionsDTOJsonAdapter(moshi: Moshi) : JsonAdapter<DisplayOptionsDTO>() {

    @Volatile
    private var constructorRef: Constructor<DisplayOptionsDTO>? = null

    /**
     * Name order here fixes the indices that selectName returns, which the when branches in
     * fromJson rely on.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("showFilters", "initialSubcategoryTagCount", "articleLayout", "availableSorting")
    private val booleanAdapter: JsonAdapter<Boolean> =
        moshi.adapter(Boolean::class.javaPrimitiveType!!, emptySet(), "showFilters")
    /**
     * Boxed Int type so a JSON null maps to a Kotlin null instead of failing.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> =
        moshi.adapter(Int::class.javaObjectType, emptySet(), "initialSubcategoryTagCount")
    private val nullableArticleLayoutDTOAdapter: JsonAdapter<ArticleLayoutDTO?> =
        moshi.adapter(ArticleLayoutDTO::class.java, emptySet(), "articleLayout")
    private val listOfSortingOptionAdapter: JsonAdapter<List<SortingOption>> =
        moshi.adapter(parameterizedTypeOf(List::class.java, SortingOption::class.java), emptySet(), "availableSorting")

    override fun toString(): String = "GeneratedJsonAdapter(DisplayOptionsDTO)"

    override fun fromJson(reader: JsonReader): DisplayOptionsDTO? {
        var showFilters = false
        var initialSubcategoryTagCount: Int? = null
        var articleLayout: ArticleLayoutDTO? = null
        var availableSorting: List<SortingOption>? = null
        // Each property that was read clears its bit; bits still set make the constructor use its default.
        var mask = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // A showFilters that is present but null is rejected, not treated as absent.
                    showFilters = booleanAdapter.fromJson(reader) ?: throw JsonUtil.unexpectedNull("showFilters", "showFilters", reader)
                    mask = mask and 1.inv()
                }
                1 -> {
                    initialSubcategoryTagCount = nullableIntAdapter.fromJson(reader)
                    mask = mask and 2.inv()
                }
                2 -> {
                    articleLayout = nullableArticleLayoutDTOAdapter.fromJson(reader)
                    mask = mask and 4.inv()
                }
                3 -> {
                    availableSorting = listOfSortingOptionAdapter.fromJson(reader) ?: throw JsonUtil.unexpectedNull("availableSorting", "availableSorting", reader)
                    mask = mask and 8.inv()
                }
                -1 -> {
                    // Unknown names get index -1 and are skipped together with their values, so
                    // extra JSON fields are ignored.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // -1 with bits 1, 2, 4 and 8 cleared is -16, so this holds only when all four properties
        // were read; availableSorting is then non-null because a null value throws above.
        if (mask == -16) {
            return DisplayOptionsDTO(
                showFilters,
                initialSubcategoryTagCount,
                articleLayout,
                availableSorting as List<SortingOption>,
            )
        }
        // Synthetic constructor whose two extra parameters are the mask and a marker; for example,
        // with only articleLayout missing the mask is -12, which leaves bit 4 set so that
        // parameter takes its default.
        val localConstructor: Constructor<DisplayOptionsDTO> = this.constructorRef
            ?: DisplayOptionsDTO::class.java.getDeclaredConstructor(
                Boolean::class.javaPrimitiveType,
                Int::class.javaObjectType,
                ArticleLayoutDTO::class.java,
                List::class.java,
                Int::class.javaPrimitiveType,
                JsonUtil.DEFAULT_CONSTRUCTOR_MARKER,
            ).also { this.constructorRef = it }
        return localConstructor.newInstance(showFilters, initialSubcategoryTagCount, articleLayout, availableSorting, mask, null)
    }

    override fun toJson(writer: JsonWriter, value_: DisplayOptionsDTO?) {
        if (value_ == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("showFilters")
        booleanAdapter.toJson(writer, value_.showFilters)
        writer.name("initialSubcategoryTagCount")
        nullableIntAdapter.toJson(writer, value_.initialSubcategoryTagCount)
        writer.name("articleLayout")
        nullableArticleLayoutDTOAdapter.toJson(writer, value_.articleLayout)
        writer.name("availableSorting")
        listOfSortingOptionAdapter.toJson(writer, value_.availableSorting)
        writer.endObject()
    }
}
