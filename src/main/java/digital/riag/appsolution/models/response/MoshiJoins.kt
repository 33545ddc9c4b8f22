package digital.riag.appsolution.models.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Type

// Moshi's reader and writer members under the shrunk names the adapters of this package call.
internal fun JsonWriter.e(): JsonWriter = beginObject()
internal fun JsonWriter.w(name: String): JsonWriter = name(name)
internal fun JsonWriter.p(): JsonWriter = endObject()
internal fun JsonReader.e() = beginObject()
internal fun JsonReader.s(): Boolean = hasNext()
internal fun JsonReader.n0(options: JsonReader.Options): Int = selectName(options)
internal fun JsonReader.p0() = skipName()
internal fun JsonReader.q0() = skipValue()
internal fun JsonReader.k() = endObject()
internal fun <T> Moshi.c(type: Class<T>, annotations: Set<Annotation>, fieldName: String): JsonAdapter<T> =
    adapter(type, annotations, fieldName)
internal fun <T> Moshi.c(type: Type, annotations: Set<Annotation>, fieldName: String): JsonAdapter<T> =
    adapter(type, annotations, fieldName)
internal fun <T> Moshi.adapter(type: Type, annotations: Set<Annotation>, fieldName: String): JsonAdapter<T> =
    adapter(type, annotations, fieldName)
