package ph

import com.squareup.moshi.JsonReader
import jsonutil.JsonUtil

/** Moshi's adapter helpers under their shrunk names, joined to [JsonUtil]. */
object d_2 {
    @JvmField
    val c: Class<*>? = JsonUtil.DEFAULT_CONSTRUCTOR_MARKER

    fun m(propertyName: String, jsonName: String, reader: JsonReader) = JsonUtil.unexpectedNull(propertyName, jsonName, reader)

    fun g(propertyName: String, jsonName: String, reader: JsonReader) = JsonUtil.missingProperty(propertyName, jsonName, reader)
}
