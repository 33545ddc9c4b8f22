/*
 * Converts TermDTO to and from a JSON object with the keys label, term, count and active. label
 * and term share one String adapter, count uses a boxed Long adapter and active a primitive
 * Boolean adapter, all taken from Moshi at construction. fromJson gathers values in any order and
 * throws when label, term or active is null or missing. It leaves count null when that key is null
 * or absent, and unknown keys are skipped.
 */
package digital.riag.appsolution.models.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

import jsonutil.JsonUtil

class TermDTOJsonAdapter(
    moshi: Moshi
) : JsonAdapter<TermDTO>() {
    private val options: JsonReader.Options = JsonReader.Options.of("label", "term", "count", "active")
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        type = String::class.java,
        annotations = emptySet(),
        fieldName = "label"
    )
    /**
     * javaObjectType gives the boxed Long class, which can represent the JSON null that count
     * allows.
     */
    private val nullableLongAdapter: JsonAdapter<Long?> = moshi.adapter(
        type = Long::class.javaObjectType,
        annotations = emptySet(),
        fieldName = "count"
    )
    /**
     * javaPrimitiveType is non-null for Boolean, so the !! cannot fail here. This adapter serves a
     * field that must not be null.
     */
    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(
        type = Boolean::class.javaPrimitiveType!!,
        annotations = emptySet(),
        fieldName = "active"
    )

    override fun toJson(writer: JsonWriter, value_: TermDTO?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }



        writer.beginObject()
        writer.name("label")
        stringAdapter.toJson(writer, value_.label)
        writer.name("term")
        stringAdapter.toJson(writer, value_.term)
        writer.name("count")
        nullableLongAdapter.toJson(writer, value_.count)

        writer.name("active")
        booleanAdapter.toJson(writer, value_.active)
        writer.endObject()
    }

    override fun fromJson(reader: JsonReader): TermDTO {
        var label: String? = null
        var term: String? = null
        var count: Long? = null
        // Boxed so that absence can be told apart from false. {"active":false} passes, while a
        // missing active throws.
        var active: Boolean? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    label = stringAdapter.fromJson(reader)
                    if (label == null) {
                        throw JsonUtil.unexpectedNull("label", "label", reader)
                    }
                }

                1 -> {
                    term = stringAdapter.fromJson(reader)
                    if (term == null) {
                        throw JsonUtil.unexpectedNull("term", "term", reader)
                    }
                }

                2 -> {
                    count = nullableLongAdapter.fromJson(reader)
                }

                3 -> {
                    active = booleanAdapter.fromJson(reader)
                    if (active == null) {
                        throw JsonUtil.unexpectedNull("active", "active", reader)
                    }
                }

                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Checks run in argument order, so when several fields are missing the error names label
        // first, then term, then active.
        return TermDTO(
            label = label ?: throw JsonUtil.missingProperty("label", "label", reader),
            term = term ?: throw JsonUtil.missingProperty("term", "term", reader),
            count = count,
            active = active ?: throw JsonUtil.missingProperty("active", "active", reader)
        )
    }

    override fun toString(): String = "GeneratedJsonAdapter(TermDTO)"
}
