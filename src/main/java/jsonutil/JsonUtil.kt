package jsonutil

import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.internal.Util

/**
 * The helpers the generated JSON adapters call: the errors for a missing or null required
 * property and the marker type of the Kotlin defaults constructor. Hands on to Moshi's own.
 */
object JsonUtil {
    /**
     * Passed as the last argument of the Kotlin defaults constructor, so it must be Moshi's own
     * marker.
     */
    @JvmField
    val DEFAULT_CONSTRUCTOR_MARKER: Class<*>? = Util.DEFAULT_CONSTRUCTOR_MARKER

    /**
     * Returned, not thrown, so the calling adapter throws it.
     */
    fun missingProperty(propertyName: String, jsonName: String, reader: JsonReader): JsonDataException =
        Util.missingProperty(propertyName, jsonName, reader)

    fun unexpectedNull(propertyName: String, jsonName: String, reader: JsonReader): JsonDataException =
        Util.unexpectedNull(propertyName, jsonName, reader)
}
