/*
 * Moshi adapter methods that map Instant to and from its ISO-8601 string form, with JSON null kept
 * as null in both directions.
 */
package digital.riag.appsolution.common.network.moshi

import com.squareup.moshi.FromJson
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonReader.Token.NULL
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.ToJson
import java.time.Instant

class MoshiInstantAdapter {

    @FromJson
    fun fromJson(reader: JsonReader): Instant? =
        when (reader.peek()) {
            // The null token must be consumed so the reader advances; any other value goes to
            // Instant.parse, which throws on malformed text.
            NULL -> reader.nextNull()
            else -> Instant.parse(reader.nextString())
        }

    @ToJson
    fun toJson(writer: JsonWriter, value: Instant?) {
        val v = value ?: run {
            writer.nullValue()
            return
        }
        writer.value(v.toString()) ?: writer.nullValue()
    }
}
