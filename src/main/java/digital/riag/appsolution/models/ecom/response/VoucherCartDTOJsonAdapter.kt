/*
 * Converts VoucherCartDTO to and from a JSON object with the keys title, buttonLabel, link, items
 * and codeItems, and hands each value to a delegate adapter that Moshi supplies at construction.
 * toJson writes all five keys in that order. fromJson reads them in any order, skips unknown keys,
 * and rejects a null or absent title, buttonLabel, items or codeItems. Whether "link" appeared
 * decides the build path: the primary constructor, or Kotlin's defaults constructor, which is
 * found by reflection and cached in constructorRef.
 */
package digital.riag.appsolution.models.ecom.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import digital.riag.appsolution.models.response.LinkDTO
import digital.riag.appsolution.models.response.VoucherDTO
import com.squareup.moshi.Types
import jsonutil.JsonUtil
import java.lang.reflect.Constructor

/**
 * [JsonAdapter] for [VoucherCartDTO].
 */
internal class VoucherCartDTOJsonAdapter(moshi: Moshi) : JsonAdapter<VoucherCartDTO>() {
    /**
     * selectName returns an index into this list, so the order of the strings must match the
     * numbered branches in fromJson, or values land in the wrong fields.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("title", "buttonLabel", "link", "items",
            "codeItems")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
            emptySet(), "title")

    private val nullableLinkDTOAdapter: JsonAdapter<LinkDTO?> =
            moshi.adapter(LinkDTO::class.java, emptySet(), "link")

    private val listOfVoucherDTOAdapter: JsonAdapter<List<VoucherDTO>> = moshi.adapter(
            Types.newParameterizedType(List::class.java, VoucherDTO::class.java), emptySet(),
            "items")

    private val listOfCodeVoucherDTOAdapter: JsonAdapter<List<CodeVoucherDTO>> =
            moshi.adapter(Types.newParameterizedType(List::class.java, CodeVoucherDTO::class.java),
                    emptySet(), "codeItems")

    override fun toJson(writer: JsonWriter, value_: VoucherCartDTO?) {
        if (value_ == null) throw NullPointerException("value_ was null! Wrap in" +
                " .nullSafe() to write nullable values.")

        writer.beginObject()
        writer.name("title")
        this.stringAdapter.toJson(writer, value_.title)

        writer.name("buttonLabel")
        this.stringAdapter.toJson(writer, value_.buttonLabel)

        writer.name("link")
        this.nullableLinkDTOAdapter.toJson(writer, value_.link)

        writer.name("items")
        this.listOfVoucherDTOAdapter.toJson(writer, value_.items)

        writer.name("codeItems")
        this.listOfCodeVoucherDTOAdapter.toJson(writer, value_.codeItems)

        writer.endObject()
    }

    override fun fromJson(reader: JsonReader): VoucherCartDTO {
        var title: String? = null
        var buttonLabel: String? = null
        var link: LinkDTO? = null
        var items: List<VoucherDTO>? = null
        var codeItems: List<CodeVoucherDTO>? = null
        // Starts with every bit set, and only bit 2 (value 4, the position of link among the five
        // constructor arguments) is ever cleared.
        var mask0: Int = -1
        reader.beginObject()

        while (reader.hasNext()) {
            // An unknown key yields -1, and both its name and its value are skipped, so extra
            // fields in the body are ignored.
            when (reader.selectName(this.options)) {
                 -1 -> {
                    reader.skipName()
                    reader.skipValue()
                 }

                0 -> {
                    title = stringAdapter.fromJson(reader)
                    // A present but null "title" fails here with unexpectedNull, while an absent one
                    // fails after the loop with missingProperty.
                    title ?: throw JsonUtil.unexpectedNull("title", "title", reader)
                }

                1 -> {
                    buttonLabel = this.stringAdapter.fromJson(reader)
                    buttonLabel ?: throw JsonUtil.unexpectedNull("buttonLabel", "buttonLabel", reader)
                }

                2 ->  {
                    link = this.nullableLinkDTOAdapter.fromJson(reader)
                    // Clearing bit 2 marks link as present, so an explicit JSON null stays null
                    // instead of being treated like a missing key.
                    mask0 = mask0 and 4.inv()
                }

                3 -> {
                    items = this.listOfVoucherDTOAdapter.fromJson(reader)
                    items ?: throw JsonUtil.unexpectedNull("items", "items", reader)
                }

                4 -> {
                    codeItems = this.listOfCodeVoucherDTOAdapter.fromJson(reader)
                    codeItems ?: throw JsonUtil.unexpectedNull("codeItems", "codeItems", reader)
                }
            }
        }

        reader.endObject()
        // 0xFFFFFFFB is -5, which is -1 with bit 2 cleared: {"link":null,...} gives -1 and -5 = -5
        // and takes this branch, while a body without link keeps -1 and uses the reflective
        // branch.
        if (mask0 == 0xFFFFFFFB.toInt()) {
            if (title == null) throw JsonUtil.missingProperty("title", "title", reader)
            if (buttonLabel == null) throw JsonUtil.missingProperty("buttonLabel", "buttonLabel", reader)
            if (items == null) throw JsonUtil.missingProperty("items", "items", reader)
            if (codeItems == null) throw JsonUtil.missingProperty("codeItems", "codeItems", reader)

            return VoucherCartDTO(title, buttonLabel, link, items, codeItems)
        }
        else {
            // Kotlin's defaults constructor takes the five arguments plus an Int mask and a marker
            // parameter; the lookup runs once and is then reused from constructorRef.
            val defaultConstructor = constructorRef ?: VoucherCartDTO::class.java
                    .getDeclaredConstructor(String::class.java, String::class.java,
                            LinkDTO::class.java, List::class.java, List::class.java,
                            Integer.TYPE, JsonUtil.DEFAULT_CONSTRUCTOR_MARKER)
                    .also { constructorRef = it }

            // mask0 is passed as the defaults mask and null as the marker, and the required fields
            // are still checked for absence before the call.
            return defaultConstructor.newInstance(title
                    ?: throw JsonUtil.missingProperty("title", "title", reader), buttonLabel
                    ?: throw JsonUtil.missingProperty("buttonLabel", "buttonLabel", reader), link,
                    items ?: throw JsonUtil.missingProperty("items", "items", reader), codeItems
                    ?: throw JsonUtil.missingProperty("codeItems", "codeItems", reader), mask0, null)
        }
    }

    override fun toString(): String = StringBuilder("GeneratedJsonAdapter(").append("VoucherCartDTO").append(')').
    toString()

    /**
     * Volatile, so a constructor that one thread stores is seen by the others; threads racing on
     * the first lookup each find one and store it.
     */
    @Volatile
    private var constructorRef: Constructor<VoucherCartDTO>? = null
}
