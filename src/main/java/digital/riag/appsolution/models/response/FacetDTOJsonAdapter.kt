/*
 * Converts FacetDTO to and from a JSON object, using adapters for String, Long, Boolean and
 * List<TermDTO> obtained from the Moshi instance. Reading stores each value in a nullable local,
 * so a null local means the property never appeared; six properties are required and only terms
 * may be absent. When terms appeared the primary constructor is used. Otherwise the
 * default-argument constructor is looked up once by reflection, cached and given the mask, so
 * terms falls back to an empty list. Writing emits all seven names in declaration order.
 */
package digital.riag.appsolution.models.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor
import jsonutil.JsonUtil
import com.squareup.moshi.Types.newParameterizedType as parameterizedTypeOf

class FacetDTOJsonAdapter(moshi: Moshi) : JsonAdapter<FacetDTO>() {

    @Volatile
    private var constructorRef: Constructor<FacetDTO>? = null

    private val options: JsonReader.Options =
        JsonReader.Options.of("label", "key", "missing", "total", "other", "multiSelect", "terms")
    /**
     * Shared by label and key; likewise the long adapter below serves missing, total and other.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "label")
    private val longAdapter: JsonAdapter<Long> =
        moshi.adapter(Long::class.javaPrimitiveType!!, emptySet(), "missing")
    private val booleanAdapter: JsonAdapter<Boolean> =
        moshi.adapter(Boolean::class.javaPrimitiveType!!, emptySet(), "multiSelect")
    private val listOfTermDTOAdapter: JsonAdapter<List<TermDTO>> =
        moshi.adapter(parameterizedTypeOf(List::class.java, TermDTO::class.java), emptySet(), "terms")

    override fun toString(): String = "GeneratedJsonAdapter(FacetDTO)"

    override fun fromJson(reader: JsonReader): FacetDTO? {
        var label: String? = null
        var key: String? = null
        // Boxed so that null can mark a count never read; a JSON null for it throws unexpectedNull
        // instead.
        var missing: Long? = null
        var total: Long? = null
        var other: Long? = null
        var multiSelect: Boolean? = null
        var terms: List<TermDTO>? = null
        // Only "terms" has a default; its bit stays set when it was absent.
        var mask = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> label =
                    stringAdapter.fromJson(reader) ?: throw JsonUtil.unexpectedNull("label", "label", reader)
                1 -> key = stringAdapter.fromJson(reader) ?: throw JsonUtil.unexpectedNull("key", "key", reader)
                2 -> missing =
                    longAdapter.fromJson(reader) ?: throw JsonUtil.unexpectedNull("missing", "missing", reader)
                3 -> total = longAdapter.fromJson(reader) ?: throw JsonUtil.unexpectedNull("total", "total", reader)
                4 -> other = longAdapter.fromJson(reader) ?: throw JsonUtil.unexpectedNull("other", "other", reader)
                5 -> multiSelect =
                    booleanAdapter.fromJson(reader) ?: throw JsonUtil.unexpectedNull(
                        "multiSelect",
                        "multiSelect",
                        reader
                    )
                6 -> {
                    // An explicit null for terms throws rather than falling back to the default
                    // list.
                    terms = listOfTermDTOAdapter.fromJson(reader) ?: throw JsonUtil.unexpectedNull(
                        "terms",
                        "terms",
                        reader
                    )
                    mask = mask and 0x40.inv()
                }
                -1 -> {
                    // Unknown names are skipped with their values; a repeated known name simply
                    // overwrites the earlier value.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // -1 with bit 0x40 cleared is -65, meaning terms was read; the required properties are
        // then checked in order, and the first absent one throws missingProperty.
        if (mask == -65) {
            return FacetDTO(
                label = label ?: throw JsonUtil.missingProperty("label", "label", reader),
                key = key ?: throw JsonUtil.missingProperty("key", "key", reader),
                missing = missing ?: throw JsonUtil.missingProperty("missing", "missing", reader),
                total = total ?: throw JsonUtil.missingProperty("total", "total", reader),
                other = other ?: throw JsonUtil.missingProperty("other", "other", reader),
                multiSelect = multiSelect ?: throw JsonUtil.missingProperty("multiSelect", "multiSelect", reader),
                terms = terms as List<TermDTO>,
            )
        }
        // The primitive classes for the Long and Boolean parameters, plus the trailing Int mask
        // and marker, must match the synthetic constructor's signature or getDeclaredConstructor
        // throws NoSuchMethodException.
        val localConstructor: Constructor<FacetDTO> = this.constructorRef
            ?: FacetDTO::class.java.getDeclaredConstructor(
                String::class.java,
                String::class.java,
                Long::class.javaPrimitiveType,
                Long::class.javaPrimitiveType,
                Long::class.javaPrimitiveType,
                Boolean::class.javaPrimitiveType,
                List::class.java,
                Int::class.javaPrimitiveType,
                JsonUtil.DEFAULT_CONSTRUCTOR_MARKER,
            ).also { this.constructorRef = it }
        // Reached only when terms was absent: terms is passed as null and mask stays -1, so bit
        // 0x40 is set and the constructor supplies emptyList().
        return localConstructor.newInstance(
            label ?: throw JsonUtil.missingProperty("label", "label", reader),
            key ?: throw JsonUtil.missingProperty("key", "key", reader),
            missing ?: throw JsonUtil.missingProperty("missing", "missing", reader),
            total ?: throw JsonUtil.missingProperty("total", "total", reader),
            other ?: throw JsonUtil.missingProperty("other", "other", reader),
            multiSelect ?: throw JsonUtil.missingProperty("multiSelect", "multiSelect", reader),
            terms,
            mask,
            null,
        )
    }

    override fun toJson(writer: JsonWriter, value_: FacetDTO?) {
        if (value_ == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("label")
        stringAdapter.toJson(writer, value_.label)
        writer.name("key")
        stringAdapter.toJson(writer, value_.key)
        writer.name("missing")
        longAdapter.toJson(writer, value_.missing)
        writer.name("total")
        longAdapter.toJson(writer, value_.total)
        writer.name("other")
        longAdapter.toJson(writer, value_.other)
        writer.name("multiSelect")
        booleanAdapter.toJson(writer, value_.multiSelect)
        writer.name("terms")
        // Terms are always written, even when empty.
        listOfTermDTOAdapter.toJson(writer, value_.terms)
        writer.endObject()
    }
}
