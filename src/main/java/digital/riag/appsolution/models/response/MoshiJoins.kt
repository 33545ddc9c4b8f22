package digital.riag.appsolution.models.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import java.lang.reflect.Type

// Moshi.adapter with the named arguments the adapters of this package pass (Moshi's Java member takes none).
internal fun <T> Moshi.adapter(type: Type, annotations: Set<Annotation>, fieldName: String): JsonAdapter<T> =
    adapter(type, annotations, fieldName)
