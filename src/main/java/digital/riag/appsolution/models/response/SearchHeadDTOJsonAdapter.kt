/*
 * Converts SearchHeadDTO to and from a JSON object with the keys total and articleLayout, handing
 * each value to a delegate adapter obtained from Moshi. Reading takes the keys in any order, skips
 * unknown ones and records in a bit mask whether articleLayout appeared. That mask decides between
 * a direct constructor call and the reflective defaults constructor.
 */
package digital.riag.appsolution.models.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import text.IntHasher
import jsonutil.JsonUtil
import java.lang.reflect.Constructor

class SearchHeadDTOJsonAdapter(
    moshi: Moshi
) : JsonAdapter<SearchHeadDTO>() {
    /**
     * Key order here fixes the indexes selectName returns: 0 for total, 1 for articleLayout, -1
     * for anything else.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("total", "articleLayout")

    private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.javaPrimitiveType, emptySet(),
        "total"
    )

    private val nullableArticleLayoutDTOAdapter: JsonAdapter<ArticleLayoutDTO?> =
        moshi.adapter(ArticleLayoutDTO::class.java, emptySet(), "articleLayout")

    /**
     * Holds the defaults constructor once it has been looked up, so later reads skip the
     * reflective search; volatile makes a stored value visible to other threads.
     */
    @Volatile
    private var constructorRef: Constructor<SearchHeadDTO>? = null

    override fun toJson(writer: JsonWriter, value_: SearchHeadDTO?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("total")
        longAdapter.toJson(writer, value_.total)
        writer.name("articleLayout")
        nullableArticleLayoutDTOAdapter.toJson(writer, value_.articleLayout)
        writer.endObject()
    }

    override fun fromJson(reader: JsonReader): SearchHeadDTO {
        reader.beginObject()
        // All bits set means every defaulted parameter is still absent; bit 1 (value 2) stands for
        // articleLayout, the parameter at index 1.
        var mask0 = -1
        var total: Long? = null
        var articleLayout: ArticleLayoutDTO? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                // An explicit JSON null for total fails here with unexpectedNull, while a missing
                // total only fails after the loop.
                0 -> total = longAdapter.fromJson(reader)
                    ?: throw JsonUtil.unexpectedNull("total",
                        "total", reader)
                1 -> {
                    articleLayout = nullableArticleLayoutDTOAdapter.fromJson(reader)
                    // Clears bit 1 even when the value is JSON null, so
                    // {"total":5,"articleLayout":null} ends with mask0 = -3 and takes the direct
                    // constructor.
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
            }
        }
        reader.endObject()
        if (mask0 == 0xfffffffd.toInt()) {
            // All parameters with defaults are set
            return SearchHeadDTO(
                total = total ?: throw JsonUtil.missingProperty("total", "total",
                    reader),
                articleLayout = articleLayout
            )
        } else {
            // Reflectively invoke the synthetic defaults constructor
            @Suppress("UNCHECKED_CAST") val localConstructor: Constructor<SearchHeadDTO> =
                this.constructorRef ?:
                        SearchHeadDTO::class.java.getDeclaredConstructor(
                        Long::class.javaPrimitiveType,
                        ArticleLayoutDTO::class.java,
                Int::class.javaPrimitiveType,
                JsonUtil.DEFAULT_CONSTRUCTOR_MARKER
            ).also { this.constructorRef = it }
            // The mask tells the constructor which arguments to replace with their defaults: for
            // {"total":5} mask0 stays -1, so articleLayout falls back to null.
            return localConstructor.newInstance(
                total ?: throw JsonUtil.missingProperty("total", "total", reader),
                articleLayout,
                mask0,
                /* DefaultConstructorMarker */ null
            )
        }
    }

    override fun toString(): String =
        (IntHasher.stringOf(35, "GeneratedJsonAdapter(SearchHeadDTO)", "toString(...)"))
}
