/*
 * Converts AdditionalInfo to and from JSON with Moshi. fromJson reads each known key into a local
 * and uses a bit mask to record whether title, the one defaulted parameter, appeared.
 * collapseCompletely and bodyItems are required. If title was read, the normal constructor runs;
 * otherwise a reflectively found constructor that takes the mask lets the data class fill in its
 * default. toJson writes the three keys in a fixed order.
 */
package digital.riag.appsolution.models.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import jsonutil.JsonUtil
import com.squareup.moshi.Types as ArticleListKt
import java.lang.reflect.Constructor

public class AdditionalInfoJsonAdapter(moshi: Moshi) : JsonAdapter<AdditionalInfo>() {
    private val options: JsonReader.Options = JsonReader.Options.of("title", "collapseCompletely", "bodyItems")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(
        String::class.java,
        emptySet(),
        "title"
    )

    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(
        Boolean::class.javaPrimitiveType,
        emptySet(),
        "collapseCompletely"
    )

    /**
     * Builds the List<InfoBodyItem> type for Moshi; a null list is rejected in fromJson.
     */
    private val listOfInfoBodyItemAdapter: com.squareup.moshi.JsonAdapter<List<InfoBodyItem>> =
        moshi.adapter(ArticleListKt.newParameterizedType(List::class.java, InfoBodyItem::class.java), emptySet(), "bodyItems")

    /**
     * Caches the reflective constructor after the first lookup. Volatile lets other threads see
     * the cached value, and a race only repeats the lookup.
     */
    @Volatile
    private var constructorRef: Constructor<AdditionalInfo>? = null

    override fun toString(): String = buildString(36) {
        append("GeneratedJsonAdapter")
        append('(')
        append("AdditionalInfo")
        append(')')
    }

    override fun fromJson(reader: JsonReader): AdditionalInfo {
        var title: String? = null
        var collapseCompletely: Boolean? = null
        var bodyItems: List<InfoBodyItem>? = null
        // All bits start set; bit 0 stands for title and is cleared once title is read, even when
        // its value is null.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    title = nullableStringAdapter.fromJson(reader)
                    // Clearing bit 0 marks title as supplied, so an explicit null is kept rather
                    // than replaced by the default.
                    mask0 = mask0 and 0xFFFFFFFE.toInt()
                }
                1 -> collapseCompletely =
                    booleanAdapter.fromJson(reader) ?: throw JsonUtil.unexpectedNull("collapseCompletely",
                            "collapseCompletely", reader)
                2 -> bodyItems = listOfInfoBodyItemAdapter.fromJson(reader)
                        ?: throw JsonUtil.unexpectedNull("bodyItems", "bodyItems", reader)
            }
        }
        reader.endObject()
        // Example: if title was read, mask0 is 0xFFFFFFFE and the direct constructor runs; without
        // it, mask0 stays -1 and the reflective path is taken.
        if (mask0 == 0xFFFFFFFE.toInt()) {
            // All parameters with defaults are assigned, invoke the constructor.
            return AdditionalInfo(
                collapseCompletely = collapseCompletely ?: throw JsonUtil.missingProperty("collapseCompletely",
                        "collapseCompletely", reader),
                bodyItems = bodyItems ?: throw JsonUtil.missingProperty("bodyItems", "bodyItems", reader),
                title = title
            )
        } else {
            // Reflectively invoke the synthetic constructor defaulting the unspecified parameters.
            @Suppress("UNCHECKED_CAST")
            val localConstructor: Constructor<AdditionalInfo> =
                this.constructorRef ?:
                AdditionalInfo::class.java.getDeclaredConstructor(String::class.java,
                        Boolean::class.javaPrimitiveType, List::class.java, Int::class.javaPrimitiveType,
                        JsonUtil.DEFAULT_CONSTRUCTOR_MARKER)
                    .also { this.constructorRef = it }
            // The mask tells the constructor which defaulted parameters to fill, with bit 0 set
            // meaning title takes its default; the final null fills the marker parameter.
            return localConstructor.newInstance(
                title,
                collapseCompletely ?: throw JsonUtil.missingProperty("collapseCompletely", "collapseCompletely",
                        reader),
                bodyItems ?: throw JsonUtil.missingProperty("bodyItems", "bodyItems", reader),
                mask0,
                null
            )
        }
    }

    override fun toJson(writer: com.squareup.moshi.JsonWriter, value_: AdditionalInfo?) {
        // A null DTO is rejected; callers that need null output must wrap the adapter with
        // nullSafe.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("title")
        nullableStringAdapter.toJson(writer, value_.title)
        writer.name("collapseCompletely")
        booleanAdapter.toJson(writer, value_.collapseCompletely)
        writer.name("bodyItems")
        listOfInfoBodyItemAdapter.toJson(writer, value_.bodyItems)
        writer.endObject()
    }
}
