/*
 * Reads and writes ImageDTO as a JSON object with keys url, resizable, contentDescription, width
 * and height. Keys are matched by their index in options, and unknown keys are skipped; url and
 * resizable must be present and non-null. Each of the three optional keys clears one bit of mask.
 * When all three were read, the constructor is called directly; otherwise a lazily cached
 * reflective constructor receives the mask so that ImageDTO fills the missing ones with its
 * defaults. toJson writes all five keys in that order.
 */
package digital.riag.appsolution.models.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor
import jsonutil.JsonUtil

class ImageDTOJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ImageDTO>() {

    /**
     * Each name's index here is its branch number in fromJson's when, so reordering these names
     * means renumbering the branches.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("url", "resizable", "contentDescription", "width", "height")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "url")

    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java, emptySet(), "resizable")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "contentDescription")

    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(), "width")

    @Volatile
    private var constructorRef: Constructor<ImageDTO>? = null
    override fun fromJson(reader: JsonReader): ImageDTO {
        var url: String? = null
        var resizable: Boolean? = null
        var contentDescription: String? = null
        var width: Int? = null
        var height: Int? = null
        // Each bit still set marks an optional parameter that the constructor fills with its default
        var mask = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // selectName leaves an unmatched name unread, so both the name and its value
                    // have to be skipped.
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    url = stringAdapter.fromJson(reader) ?: throw JsonUtil.unexpectedNull(
                        "url", "url", reader
                    )
                }

                1 -> {
                    resizable = booleanAdapter.fromJson(reader) ?: throw JsonUtil.unexpectedNull(
                        "resizable", "resizable", reader
                    )
                }

                2 -> {
                    contentDescription = nullableStringAdapter.fromJson(reader)
                    // Cleared even when the value is a JSON null, so an explicit null stays null
                    // instead of taking the default; 0x4 is bit 2, which is contentDescription's
                    // parameter position.
                    mask = mask and 0xfffffffb.toInt()
                }

                3 -> {
                    width = nullableIntAdapter.fromJson(reader)
                    mask = mask and 0xfffffff7.toInt()
                }

                4 -> {
                    height = nullableIntAdapter.fromJson(reader)
                    mask = mask and 0xffffffef.toInt()
                }
            }
        }
        reader.endObject()
        @Suppress("UNCHECKED_CAST")
        if (mask == 0xffffffe3.toInt()) {
            return ImageDTO(
                url = url ?: throw JsonUtil.missingProperty("url", "url", reader),
                resizable = resizable ?: throw JsonUtil.missingProperty("resizable", "resizable", reader),
                contentDescription = contentDescription,
                width = width,
                height = height
            )
        }

        // The five property types come first, then the int mask and the marker that select
        // Kotlin's defaults-filling constructor; width and height use the boxed Integer type.
        val localConstructor: Constructor<ImageDTO> = this.constructorRef ?: ImageDTO::class.java.getDeclaredConstructor(
            String::class.java,
            Boolean::class.javaPrimitiveType,
            String::class.java,
            Int::class.javaObjectType,
            Int::class.javaObjectType,
            Int::class.javaPrimitiveType,
            JsonUtil.DEFAULT_CONSTRUCTOR_MARKER
        ).also { this.constructorRef = it }
        // Example: if only width was sent, mask is 0xfffffff7 and bits 0x4 and 0x10 stay set, so
        // contentDescription and height get ImageDTO's defaults.
        return localConstructor.newInstance(
            url ?: throw JsonUtil.missingProperty("url", "url", reader),
            resizable ?: throw JsonUtil.missingProperty("resizable", "resizable", reader),
            contentDescription,
            width,
            height,
            mask,
            null
        )
    }

    override fun toJson(writer: JsonWriter, value: ImageDTO?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("url")
        stringAdapter.toJson(writer, value.url)
        writer.name("resizable")
        booleanAdapter.toJson(writer, value.resizable)
        writer.name("contentDescription")
        nullableStringAdapter.toJson(writer, value.contentDescription)
        writer.name("width")
        nullableIntAdapter.toJson(writer, value.width)
        writer.name("height")
        nullableIntAdapter.toJson(writer, value.height)
        writer.endObject()
    }

    override fun toString(): String = buildString(30) {
        append("GeneratedJsonAdapter(").append("ImageDTO").append(')')
    }
}
