/*
 * Moshi JsonAdapter subclass for LocalDateTime, using the ISO local date-time text form with no
 * offset.
 */
package digital.riag.appsolution.common.network.moshi

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonReader.Token.NULL
import com.squareup.moshi.JsonWriter
import java.time.LocalDateTime

class MoshiLocalDateTimeAdapter : JsonAdapter<LocalDateTime>() {
    /**
     * Null tokens are consumed and yield null; other values are parsed as ISO date-times and throw
     * on malformed text.
     */
    override fun fromJson(reader: JsonReader): LocalDateTime? = if (reader.peek() == NULL) {
        reader.nextNull()
    } else {
        LocalDateTime.parse(reader.nextString())
    }

    override fun toJson(writer: JsonWriter, value: LocalDateTime?) {
        // toString drops the seconds when they and the fraction are zero, e.g. 10:15 rather than
        // 10:15:00, a form that parse still accepts.
        if (value == null) writer.nullValue() else writer.value(value.toString())
    }
}
