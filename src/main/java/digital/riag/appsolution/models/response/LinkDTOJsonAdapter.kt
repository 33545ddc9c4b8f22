/*
 * Reads and writes LinkDTO JSON while keeping the Kotlin defaults of linkOpeningOption and
 * webViewTitle. fromJson records in a bit mask which defaulted keys were present. When both were
 * present, it calls the primary constructor directly. Otherwise it calls Kotlin's defaults
 * constructor through reflection, cached in constructorRef, so that absent keys get their declared
 * defaults.
 */
package digital.riag.appsolution.models.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import jsonutil.JsonUtil
import java.lang.reflect.Constructor

class LinkDTOJsonAdapter(moshi: Moshi): JsonAdapter<LinkDTO>() {
    @Volatile
    private var constructorRef: Constructor<LinkDTO>? = null

    private val options = JsonReader.Options.of("url", "linkOpeningOption", "webViewTitle")
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "url")
    private val linkOpeneningOptionDTOAdapter: JsonAdapter<LinkOpeneningOptionDTO> = moshi.adapter(LinkOpeneningOptionDTO::class.java, emptySet(), "linkOpeningOption")
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "webViewTitle")

    override fun fromJson(reader: JsonReader): LinkDTO {
        var url: String? = null
        var linkOpeningOption: LinkOpeneningOptionDTO? = null
        var webViewTitle: String? = null
        // A cleared bit marks a defaulted parameter whose value was read.
        var mask = -1

        reader.beginObject()
        while (reader.hasNext()) {
            when(reader.selectName(options)) {
                0 -> {
                    url = stringAdapter.fromJson(reader) ?: throw JsonUtil.unexpectedNull("url", "url", reader)
                }
                1 -> {
                    linkOpeningOption = linkOpeneningOptionDTOAdapter.fromJson(reader) ?: throw JsonUtil.unexpectedNull("linkOpeningOption", "linkOpeningOption", reader)
                    // Clears bit 1 (value 2), the position of linkOpeningOption as the second
                    // constructor parameter.
                    mask = mask and 2.inv()
                }
                2 -> {
                    webViewTitle = nullableStringAdapter.fromJson(reader)
                    // Clears bit 2 (value 4) even when the title is JSON null, so an explicit null
                    // counts as read.
                    mask = mask and 4.inv()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // -1 with bits 1 and 2 cleared is -7, reached only when both optional keys were present;
        // any other value means at least one default must be applied.
        if (mask == -7) {
            // Every defaulted parameter was read, so the primary constructor suffices.
            return LinkDTO(
                url = url ?: throw JsonUtil.missingProperty("url", "url", reader),
                linkOpeningOption = linkOpeningOption as LinkOpeneningOptionDTO,
                webViewTitle = webViewTitle,
            )
        } else {
            // Kotlin's defaults constructor takes the parameters plus an Int mask and a marker
            // type; each set mask bit makes it use that parameter's declared default.
            val localConstructor: Constructor<LinkDTO> = this.constructorRef
                ?: LinkDTO::class.java.getDeclaredConstructor(
                    String::class.java,
                    LinkOpeneningOptionDTO::class.java,
                    String::class.java,
                    Int::class.javaPrimitiveType,
                    JsonUtil.DEFAULT_CONSTRUCTOR_MARKER
                ).also { this.constructorRef = it }
            // Example: reading only url and webViewTitle gives mask -5, with bit 1 still set, so
            // linkOpeningOption becomes WEBVIEW; a missing url still throws before the call.
            return localConstructor.newInstance(
                url ?: throw JsonUtil.missingProperty("url", "url", reader),
                linkOpeningOption,
                webViewTitle,
                mask,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value: LinkDTO?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("url")
        stringAdapter.toJson(writer, value.url)
        writer.name("linkOpeningOption")
        linkOpeneningOptionDTOAdapter.toJson(writer, value.linkOpeningOption)
        writer.name("webViewTitle")
        nullableStringAdapter.toJson(writer, value.webViewTitle)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(LinkDTO)"
    }
}
