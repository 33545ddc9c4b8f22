/*
 * Reads and writes ContentPageDTO as a JSON object with the keys title, items and infoView. The
 * title goes through a String adapter. The items go through a Moshi adapter for a List of
 * ContentPageItemDTO, built from a parameterized type, and infoView has its own adapter. fromJson
 * gathers the keys in any order, and only after the object closes does it check that a title was
 * seen.
 */
package digital.riag.appsolution.models.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import jsonutil.JsonUtil
import com.squareup.moshi.Types.newParameterizedType as parameterizedType

class ContentPageDTOJsonAdapter(moshi: Moshi) : JsonAdapter<ContentPageDTO>() {

    private val options: JsonReader.Options = JsonReader.Options.of(
            "title",
            "items",
            "infoView"
    )

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
            "title")

    /**
     * The list type is built with Types.newParameterizedType because a class literal alone cannot
     * carry the element type ContentPageItemDTO.
     */
    private val itemsAdapter = moshi.adapter<List<ContentPageItemDTO>>(
            parameterizedType(List::class.java, ContentPageItemDTO::class.java), emptySet(), "items")

    private val infoViewAdapter: JsonAdapter<InfoViewDTO?> = moshi.adapter(InfoViewDTO::class.java, emptySet(), "infoView")

    override fun toJson(writer: JsonWriter, value: ContentPageDTO?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("title")
        stringAdapter.toJson(writer, value.title)
        writer.name("items")
        itemsAdapter.toJson(writer, value.items)
        writer.name("infoView")
        infoViewAdapter.toJson(writer, value.infoView)
        writer.endObject()
    }

    override fun fromJson(reader: JsonReader): ContentPageDTO? {
        var title: String? = null
        var items: List<ContentPageItemDTO>? = null
        var infoView: InfoViewDTO? = null

        reader.beginObject()
        while (reader.hasNext()) {
            // Unknown keys, such as fields added later, are skipped by both name and value,
            // because selectName leaves an unmatched name unread.
            when (reader.selectName(options)) {
                0 -> title = stringAdapter.fromJson(reader) ?: throw JsonUtil.unexpectedNull("title", "title", reader)
                1 -> items = itemsAdapter.fromJson(reader)
                2 -> infoView = infoViewAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Only title is required. items and infoView stay null when their keys are missing, and an
        // explicit null title has already failed with the unexpected-null error.
        return ContentPageDTO(
                title = title ?: throw JsonUtil.missingProperty("title", "title", reader),
                items = items,
                infoView = infoView)
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(ContentPageDTO)"
    }
}
