/*
 * Converts ArticleRequestDTO to and from JSON using only the facets and distributionAddress keys;
 * deliveryGroups is never written or read, so it always gets its declared default. fromJson
 * records in mask0 which of the two keys appeared. When both are present it calls the primary
 * constructor. Otherwise it calls Kotlin's defaults constructor, found by reflection and cached in
 * constructorRef, which fills in defaults for the missing ones.
 */
package digital.riag.appsolution.models.request

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import digital.riag.appsolution.models.response.CartAddressDTO
import com.squareup.moshi.Types
import jsonutil.JsonUtil
import java.lang.reflect.Constructor

internal class ArticleRequestDTOJsonAdapter(moshi: Moshi) : JsonAdapter<ArticleRequestDTO>() {
    private val options: JsonReader.Options = JsonReader.Options.of("facets", "distributionAddress")

    private val nullableListOfFacetRequestDTOAdapter = moshi.adapter<List<FacetRequestDTO>?>(
        Types.newParameterizedType(List::class.java, FacetRequestDTO::class.java),
        emptySet(),
        "facets",
    )

    private val nullableCartAddressDTOAdapter = moshi.adapter<CartAddressDTO?>(
        CartAddressDTO::class.java,
        emptySet(),
        "distributionAddress",
    )

    override fun toJson(writer: JsonWriter, value_: ArticleRequestDTO?) {
        if (value_ == null) throw NullPointerException(
            "value_ was null! Wrap in .nullSafe() to write nullable values.",
        )

        writer.beginObject()
        writer.name("facets")
        this.nullableListOfFacetRequestDTOAdapter.toJson(writer, value_.facets)

        writer.name("distributionAddress")
        this.nullableCartAddressDTOAdapter.toJson(writer, value_.distributionAddress)

        writer.endObject()
    }

    override fun fromJson(reader: JsonReader): ArticleRequestDTO {
        var facets: List<FacetRequestDTO>? = null
        var distributionAddress: CartAddressDTO? = null

        // A set bit means "use the default" for that argument: bit 0 is facets, bit 1 is
        // distributionAddress, and bit 2 (deliveryGroups) is never cleared.
        var mask0 = -1

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    facets = this.nullableListOfFacetRequestDTOAdapter.fromJson(reader)
                    // "and -2" clears bit 0 (value 1) even when facets is JSON null; "and -3"
                    // below clears bit 1 (value 2).
                    mask0 = mask0 and -2
                }

                1 -> {
                    distributionAddress = this.nullableCartAddressDTOAdapter.fromJson(reader)
                    mask0 = mask0 and -3
                }
            }
        }
        reader.endObject()
        // -4 means bits 0 and 1 are both cleared; with both keys present, -1 and -2 and -3 = -4.
        return if (mask0 == -4) {
            ArticleRequestDTO(
                facets = facets,
                distributionAddress = distributionAddress,
            )
        } else {
            val localConstructor: Constructor<ArticleRequestDTO> = this.constructorRef
                ?: ArticleRequestDTO::
                class.java.getDeclaredConstructor(
                    List::class.java,
                    CartAddressDTO::class.java,
                    List::class.java,
                    Integer.TYPE,
                    JsonUtil.DEFAULT_CONSTRUCTOR_MARKER,
                ).also { this.constructorRef = it }
            // deliveryGroups is passed as null, but its mask bit is still set, so the constructor
            // uses its default; for example, a body with only facets gives mask -2.
            localConstructor.newInstance(
                facets,
                distributionAddress,
                null,
                mask0,
                null,
            )
        }
    }

    /**
     * Holds the cached defaults constructor; Volatile, so other threads see it once it has been
     * stored.
     */
    @Volatile
    private var constructorRef: Constructor<ArticleRequestDTO>? = null

    override fun toString(): String {
        return "GeneratedJsonAdapter(ArticleRequestDTO)"
    }
}
