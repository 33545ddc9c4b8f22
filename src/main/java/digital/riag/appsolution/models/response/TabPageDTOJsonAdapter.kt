/*
 * Converts TabPageDTO to and from a JSON object with the keys title, tabs and infoView. tabs goes
 * through a List<TabItemDTO> adapter, so each element is handled by whatever adapter Moshi
 * supplies for TabItemDTO, and infoView goes through Moshi's InfoViewDTO adapter. Only title is
 * required. tabs and infoView may be null or absent, and unknown keys are skipped.
 */
package digital.riag.appsolution.models.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

import jsonutil.JsonUtil

import com.squareup.moshi.Types.newParameterizedType as parameterizedType

class TabPageDTOJsonAdapter(
    moshi: Moshi
) : JsonAdapter<TabPageDTO>() {

    private val options: JsonReader.Options = JsonReader.Options.of(
        "title",
        "tabs",
        "infoView"
    )

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        type = String::class.java,
        annotations = emptySet(),
        fieldName = "title"
    )

    /**
     * Built from List with TabItemDTO as its type argument, so list elements are read and written
     * as TabItemDTO.
     */
    private val nullableListOfTabItemDTOAdapter: JsonAdapter<List<TabItemDTO>?> = moshi.adapter(
        type = parameterizedType(List::class.java, TabItemDTO::class.java),
        annotations = emptySet(),
        fieldName = "tabs"
    )

    private val nullableInfoViewDTOAdapter: JsonAdapter<InfoViewDTO?> = moshi.adapter(
        type = InfoViewDTO::class.java,
        annotations = emptySet(),
        fieldName = "infoView"
    )

    override fun toJson(writer: JsonWriter, value_: TabPageDTO?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()

        writer.name("title")
        stringAdapter.toJson(writer, value_.title)

        writer.name("tabs")
        // The name is written even when tabs is null. The value then depends on how the list
        // adapter handles null.
        nullableListOfTabItemDTOAdapter.toJson(writer, value_.tabs)

        writer.name("infoView")
        nullableInfoViewDTOAdapter.toJson(writer, value_.infoView)

        writer.endObject()
    }

    override fun fromJson(reader: JsonReader): TabPageDTO {
        var result0: String? = null
        var result1: List<TabItemDTO>? = null
        var result2: InfoViewDTO? = null

        reader.beginObject()

        while (reader.hasNext()) {
            // A failing tab item inside the list adapter aborts the whole page read, because no
            // per-element recovery happens here.
            when (reader.selectName(options)) {
                0 -> {
                    result0 = stringAdapter.fromJson(reader)
                    if (result0 == null) {
                        throw JsonUtil.unexpectedNull("title", "title", reader)
                    }
                }
                1 -> result1 = nullableListOfTabItemDTOAdapter.fromJson(reader)
                2 -> result2 = nullableInfoViewDTOAdapter.fromJson(reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }

        reader.endObject()

        // Only title can fail after the loop. {"tabs":null} throws missingProperty, while
        // {"title":"T"} yields tabs and infoView both null.
        val title = result0
            ?: throw JsonUtil.missingProperty("title", "title", reader)

        return TabPageDTO(
            title = title,
            tabs = result1,
            infoView = result2
        )
    }

    override fun toString(): String = "GeneratedJsonAdapter(TabPageDTO)"
}
