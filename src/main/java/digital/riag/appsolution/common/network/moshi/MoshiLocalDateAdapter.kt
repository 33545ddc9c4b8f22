/*
 * Moshi adapter methods that map LocalDate to and from an ISO local-date string, year-month-day
 * with hyphens and no zone, with JSON null kept as null in both directions.
 */
package digital.riag.appsolution.common.network.moshi

import com.squareup.moshi.FromJson
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonReader.Token.NULL
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.ToJson
import java.time.LocalDate
import java.time.format.DateTimeFormatter

class MoshiLocalDateAdapter {
    /**
     * ISO_LOCAL_DATE is immutable and thread-safe, so this one instance serves all calls.
     */
    private val formatter: DateTimeFormatter = DateTimeFormatter.ISO_LOCAL_DATE

    @FromJson
    fun fromJson(reader: JsonReader): LocalDate? =
        when (reader.peek()) {
            // Consume the null token so the reader advances; any other token is read as a string,
            // and a non-string token or a malformed date throws.
            NULL -> reader.nextNull()
            else -> LocalDate.parse(reader.nextString(), formatter)
        }

    @ToJson
    fun toJson(writer: JsonWriter, value: LocalDate?) {
        val v = value ?: run {
            writer.nullValue()
            return
        }
        writer.value(formatter.format(v)) ?: writer.nullValue()
    }
}
