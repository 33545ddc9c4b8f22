package json

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter

/** Reads a polymorphic item with an unknown label as null, skipping it, so the rest still decodes. */
class FallbackAdapter : JsonAdapter<Any>() {
    override fun fromJson(reader: JsonReader): Any? {
        // Skips the whole value, nested objects included, so the reader lands on the next item.
        reader.skipValue()
        return null
    }

    override fun toJson(writer: JsonWriter, value: Any?) {
        // Writes null, so the item's data is never written out.
        writer.nullValue()
    }
}
