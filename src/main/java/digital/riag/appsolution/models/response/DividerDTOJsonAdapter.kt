/*
 * Reads and writes DividerDTO as a JSON object with no properties: reading skips every name and
 * value and always returns a fresh DividerDTO(), and writing emits an empty object.
 */
package digital.riag.appsolution.models.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class DividerDTOJsonAdapter(moshi: Moshi) : JsonAdapter<DividerDTO>() {

    /**
     * Empty options make selectName return -1 for every name, so all fields take the skip branch.
     */
    private val options: JsonReader.Options = JsonReader.Options.of()

    override fun toString(): String = "GeneratedJsonAdapter(DividerDTO)"

    override fun fromJson(reader: JsonReader): DividerDTO? {
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return DividerDTO()
    }

    override fun toJson(writer: JsonWriter, value_: DividerDTO?) {
        if (value_ == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.endObject()
    }
}
