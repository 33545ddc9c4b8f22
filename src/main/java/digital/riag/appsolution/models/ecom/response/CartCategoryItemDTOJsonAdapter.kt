package digital.riag.appsolution.models.ecom.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

import jsonutil.JsonUtil

import com.squareup.moshi.Types.newParameterizedType as parameterizedType

/**
 * JsonAdapter for [CartCategoryItemDTO].
 *
 * ⚠️ Normalerweise wird dieser Adapter von Moshi automatisch generiert
 *     wegen:
 *
 *     @JsonClass(generateAdapter = true)
 *     data class CartCategoryItemDTO(...)
 */
class CartCategoryItemDTOJsonAdapter(moshi: Moshi) : JsonAdapter<CartCategoryItemDTO>() {

    // ───────────────────────────
    // 1️⃣  Vorbereitung aller Adapter für die einzelnen Felder
    // ───────────────────────────

    // Die Feldnamen, die beim Lesen per selectName erkannt werden.
    private val options = JsonReader.Options.of(
        "name",   // ← erste Eigenschaft
        "items"   // ← zweite Eigenschaft
    )

    // ⚙️ Adapter für nullable String? (entspricht "String?" im Kotlin Data Class)
    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "name")

    // ⚙️ Adapter für List<CartItemDTO> (Liste von Item-Objekten)
    private val listOfCartItemDTOAdapter =
        moshi.adapter<List<CartItemDTO>>(
            /* type = */ parameterizedType(List::class.java, CartItemDTO::class.java), // erzeugt List<CartItemDTO>
            /* annotations = */ emptySet(),            // keine @Xyz-Annotationen
            /* name = */ "items"               // Name dieses Feldes
        )

    // ───────────────────────────
    // 2️⃣  JSON → Kotlin-Objekt  (wird bei fromJson(...) aufgerufen)
    // ───────────────────────────
    override fun fromJson(reader: JsonReader): CartCategoryItemDTO {
        // Startet das Lesen des JSON-Objekts: {...}
        reader.beginObject()

        // Mutable Variablen, um Werte zwischenzuspeichern
        var name: String? = null               // nullable → kann fehlen
        // Kept nullable while reading so that a missing "items" key can be told apart and rejected
        // after the loop.
        var items: List<CartItemDTO>? = null   // nullable intern, wird später erzwungen nicht-null

        // Solange das Objekt noch Eigenschaften hat, lies sie
        while (reader.hasNext()) {
            // wählt den nächsten Feldnamen aus
            when (reader.selectName(options)) {
                // Index 0 and 1 follow the order of the names in options; reordering that list
                // without these branches maps values to the wrong field.
                0 -> name  = nullableStringAdapter.fromJson(reader)        // "name"
                // An explicit JSON null for items is rejected here, while an absent key is only
                // caught after endObject.
                1 -> items = listOfCartItemDTOAdapter.fromJson(reader)     // "items"
                    ?: throw JsonUtil.unexpectedNull("items", "items", reader)

                -1 -> {
                    // Unbekanntes Feld → überspringe Name und Wert (z. B. neue JSON-Felder)
                    reader.skipName()
                    // Both skips are needed: skipping only the name would leave the value to be
                    // read as the next name.
                    reader.skipValue()
                }
            }
        }

        // Beendet das Lesen des JSON-Objekts
        reader.endObject()

        // Erzwingt, dass das Feld "items" existieren muss (nullable intern, nicht-null in DTO)
        val nonNullItems = items ?: throw JsonUtil.missingProperty("items", "items", reader)

        // Erzeugt das finale, unveränderliche CartCategoryItemDTO-Objekt
        return CartCategoryItemDTO(
            name = name,
            items = nonNullItems
        )
    }

    // ───────────────────────────
    // 3️⃣  Kotlin-Objekt → JSON  (wird bei toJson(...) aufgerufen)
    // ───────────────────────────
    override fun toJson(writer: JsonWriter, value: CartCategoryItemDTO?) {
        // Wenn value null ist, wird eine NullPointerException geworfen
        if (value == null) {
            // Null is refused rather than written; callers that need a JSON null must use
            // nullSafe().
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        // Beginnt ein JSON-Objekt
        writer.beginObject()

        // Schreibe das Feld "name" (nutzt nullableStringAdapter)
        writer.name("name")
        // A null name is still written, so the output always holds both keys, e.g.
        // {"name":null,"items":[]}.
        nullableStringAdapter.toJson(writer, value.name)

        // Schreibe das Feld "items" (nutzt listOfCartItemDTOAdapter)
        writer.name("items")
        // Field order on output is fixed as name then items, whatever order the input had.
        listOfCartItemDTOAdapter.toJson(writer, value.items)

        // Beendet das JSON-Objekt
        writer.endObject()
    }

    // ───────────────────────────
    // 4️⃣  Beschreibung des Adapters
    // ───────────────────────────
    override fun toString(): String = "GeneratedJsonAdapter(CartCategoryItemDTO)"
}
