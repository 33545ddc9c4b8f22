/*
 * Reads and writes BadgesDTO as a JSON object with three list properties, all handled by one
 * shared ImageDTO list adapter. fromJson tracks in a bitmask which properties were present. When
 * all three appear, it calls the primary constructor directly. Otherwise it calls the Kotlin
 * defaults constructor, which is found once by reflection and then cached, so absent lists get
 * their empty defaults. An explicit JSON null for any list is rejected rather than defaulted, and
 * unknown names are skipped.
 */
package digital.riag.appsolution.models.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor
import com.squareup.moshi.Types.newParameterizedType as parameterizedType
import jsonutil.JsonUtil

/**
 * [JsonAdapter] for [BadgesDTO].
 */
class BadgesDTOJsonAdapter(moshi: Moshi) : JsonAdapter<BadgesDTO>() {
    /**
     * Cached defaults constructor. It is volatile so that a lookup stored by one thread is seen by
     * other threads, and concurrent first calls simply store the same constructor.
     */
    @Volatile
    private var constructorRef: Constructor<BadgesDTO>? = null
    /**
     * The index order here fixes the selectName results 0, 1 and 2 that fromJson switches on.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("topLeft", "bottomLeft", "prices")
    private val listOfImageDTOAdapter: JsonAdapter<List<ImageDTO>> = moshi.adapter(
        parameterizedType(MutableList::class.java, ImageDTO::class.java),
        emptySet(),
        "topLeft"
    )

    override fun fromJson(reader: JsonReader): BadgesDTO {
        reader.beginObject()
        var topLeft: List<ImageDTO>? = null
        var bottomLeft: List<ImageDTO>? = null
        var prices: List<ImageDTO>? = null
        // A bit is cleared for each property read; bits still set select the constructor defaults
        var mask = -1
        while (reader.hasNext()) {
            when (
                reader.selectName(options)
            ) {
                0 -> {
                    topLeft = listOfImageDTOAdapter.fromJson(reader)
                        ?: throw JsonUtil.unexpectedNull("topLeft", "topLeft", reader)
                    mask = mask and 1.inv()
                }
                1 -> {
                    bottomLeft = listOfImageDTOAdapter.fromJson(reader)
                        ?: throw JsonUtil.unexpectedNull("bottomLeft", "bottomLeft", reader)
                    mask = mask and 2.inv()
                }
                2 -> {
                    prices = listOfImageDTOAdapter.fromJson(reader)
                        ?: throw JsonUtil.unexpectedNull("prices", "prices", reader)
                    mask = mask and 4.inv()
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // -1 with bits 0, 1 and 2 cleared is -8, so this means all three lists were read. If only
        // topLeft was read, mask is -2 and the defaults path runs instead.
        if (mask == -8) {
            return BadgesDTO(
                topLeft = topLeft as List<ImageDTO>,
                bottomLeft = bottomLeft as List<ImageDTO>,
                prices = prices as List<ImageDTO>
            )
        }
        val localConstructor: Constructor<BadgesDTO> = this.constructorRef
            ?: BadgesDTO::class.java.getDeclaredConstructor(
                List::class.java,
                List::class.java,
                List::class.java,
                Int::class.javaPrimitiveType,
                JsonUtil.DEFAULT_CONSTRUCTOR_MARKER
            ).also { this.constructorRef = it }
        // The trailing null fills the marker parameter, and each bit still set in the mask tells
        // the constructor to replace that argument with its default.
        return localConstructor.newInstance(topLeft, bottomLeft, prices, mask, null)
    }

    override fun toJson(writer: JsonWriter, value_: BadgesDTO?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("topLeft")
        listOfImageDTOAdapter.toJson(writer, value_.topLeft)
        writer.name("bottomLeft")
        listOfImageDTOAdapter.toJson(writer, value_.bottomLeft)
        writer.name("prices")
        listOfImageDTOAdapter.toJson(writer, value_.prices)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(BadgesDTO)"
}
