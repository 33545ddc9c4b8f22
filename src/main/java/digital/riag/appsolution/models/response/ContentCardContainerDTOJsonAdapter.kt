/*
 * Converts a JSON object into a ContentCardContainerDTO and back with Moshi's streaming reader and
 * writer. The constructor asks Moshi once for one adapter per field type. fromJson matches each
 * incoming name against the options table, hands the value to the matching adapter, and holds it
 * in a local until the object closes. toJson writes all six names in a fixed order through the
 * same adapters. scrollOrientation, columnCount, cardLayout and cards must be present and
 * non-null, while title and link may be absent or null.
 */
package digital.riag.appsolution.models.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import jsonutil.JsonUtil
import com.squareup.moshi.Types.newParameterizedType as parameterizedType

/**
 * ContentCardContainerDTOJsonAdapter
 *
 * Moshi generated JsonAdapter for ContentCardContainerDTO
 *
 * @param moshi The Moshi instance used to create adapters for the class fields
 * @see com.squareup.moshi.JsonAdapter
 */
class ContentCardContainerDTOJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<ContentCardContainerDTO>() {
    /**
     * The index order here fixes the numbers the when branches in fromJson test, from
     * scrollOrientation at 0 to link at 5, so adding or reordering names means renumbering those
     * branches.
     */
    private val options = JsonReader.Options.of("scrollOrientation", "columnCount", "cardLayout", "cards", "title", "link")
    private val scrollOrientationAdapter =
        moshi.adapter<ScrollOrientation>(ScrollOrientation::class.java, emptySet(), "scrollOrientation")
    private val intAdapter = moshi.adapter<Int>(Int::class.java, emptySet(), "columnCount")
    private val contentCardLayoutAdapter =
        moshi.adapter<ContentCardLayout>(ContentCardLayout::class.java, emptySet(), "cardLayout")
    /**
     * The element type is passed as a parameterized List type so the adapter reads each element as
     * a ContentCardDTO.
     */
    private val listOfContentCardDTOAdapter =
        moshi.adapter<List<ContentCardDTO>>(
            parameterizedType(List::class.java, ContentCardDTO::class.java),
            emptySet(),
            "cards",
        )
    private val nullableStringAdapter = moshi.adapter<String?>(String::class.java, emptySet(), "title")
    private val nullableLinkDTOAdapter = moshi.adapter<LinkDTO?>(LinkDTO::class.java, emptySet(), "link")

    /**
     * ContentCardContainerDTO.fromJson
     */
    override fun fromJson(reader: JsonReader): ContentCardContainerDTO {
        // temp variables
        var scrollOrientation: ScrollOrientation? = null
        var columnCount: Int? = null
        var cardLayout: ContentCardLayout? = null
        var cards: List<ContentCardDTO>? = null
        var title: String? = null
        var link: LinkDTO? = null

        reader.beginObject()
        while (reader.hasNext()) {
            // selectName gives the option's index for a known name and -1 for any other name. A
            // repeated key overwrites the earlier value, so {"columnCount":2,"columnCount":3}
            // yields 3.
            when (reader.selectName(options)) {
                0 -> {
                    scrollOrientation = scrollOrientationAdapter.fromJson(reader)
                    // An explicit JSON null for a required field fails here, naming the field,
                    // before the missing-property check below is reached.
                    if (scrollOrientation == null) {
                        throw JsonUtil.unexpectedNull("scrollOrientation", "scrollOrientation", reader)
                    }
                }

                1 -> {
                    columnCount = intAdapter.fromJson(reader)
                    if (columnCount == null) {
                        throw JsonUtil.unexpectedNull("columnCount", "columnCount", reader)
                    }
                }

                2 -> {
                    cardLayout = contentCardLayoutAdapter.fromJson(reader)
                    if (cardLayout == null) {
                        throw JsonUtil.unexpectedNull("cardLayout", "cardLayout", reader)
                    }
                }

                3 -> {
                    cards = listOfContentCardDTOAdapter.fromJson(reader)
                    if (cards == null) {
                        throw JsonUtil.unexpectedNull("cards", "cards", reader)
                    }
                }

                4 -> {
                    title = nullableStringAdapter.fromJson(reader)
                }

                5 -> {
                    link = nullableLinkDTOAdapter.fromJson(reader)
                }

                -1 -> {
                    // On -1 the name is still unread, so both the name and its whole value, nested
                    // content included, are skipped to reach the next key.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // A required local that is still null here means its key never appeared, so this error
        // marks absence while the checks above mark explicit null. title and link pass through as
        // read, so absent and null both give null.
        return ContentCardContainerDTO(
            scrollOrientation ?: throw JsonUtil.missingProperty("scrollOrientation", "scrollOrientation", reader),
            columnCount ?: throw JsonUtil.missingProperty("columnCount", "columnCount", reader),
            cardLayout ?: throw JsonUtil.missingProperty("cardLayout", "cardLayout", reader),
            cards ?: throw JsonUtil.missingProperty("cards", "cards", reader),
            title,
            link,
        )
    }

    /**
     * ContentCardContainerDTO.toJson
     */
    override fun toJson(
        writer: JsonWriter,
        value: ContentCardContainerDTO?,
    ) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("scrollOrientation")
        scrollOrientationAdapter.toJson(writer, value.scrollOrientation)
        writer.name("columnCount")
        intAdapter.toJson(writer, value.columnCount)
        writer.name("cardLayout")
        contentCardLayoutAdapter.toJson(writer, value.cardLayout)
        writer.name("cards")
        listOfContentCardDTOAdapter.toJson(writer, value.cards)
        // Whether a null title or link still appears as a name in the output depends on the
        // writer's serializeNulls setting.
        writer.name("title")
        nullableStringAdapter.toJson(writer, value.title)
        writer.name("link")
        nullableLinkDTOAdapter.toJson(writer, value.link)
        writer.endObject()
    }

    override fun toString(): String =
        buildString(45) { append("GeneratedJsonAdapter(ContentCardContainerDTO)") }
}
