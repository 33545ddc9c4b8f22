/*
 * Maps CartModifyRequestDTO to and from a JSON object with eight optional keys. Construction
 * resolves five delegate adapters from Moshi, and the String and Double adapters each serve
 * several fields because the declared type, not the field name passed alongside it, decides which
 * adapter Moshi returns. toJson visits the keys in declaration order. fromJson collects them in
 * any order into locals before calling the constructor, so absent or null keys end as null fields
 * and unknown keys are skipped.
 */
package digital.riag.appsolution.models.ecom.request

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import digital.riag.appsolution.models.response.DistributionTypeDTO
import com.squareup.moshi.Types as ArticleListKt

class CartModifyRequestDTOJsonAdapter(
    moshi: Moshi
) : JsonAdapter<CartModifyRequestDTO>() {

    /**
     * The index of each name here must match the when branches in fromJson; inserting a name in
     * the middle shifts every later index.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "crates", "items",
            "currentOrderValue", "currentTotalArticlePrice", "currentServiceFee",
            "currentDistributionType", "currentStoreId")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter<String?>(
            String::class.java, emptySet(), "id")

    private val nullableCratesRequestDTOAdapter: JsonAdapter<CratesRequestDTO?> =
            moshi.adapter<CratesRequestDTO?>(CratesRequestDTO::class.java, emptySet(), "crates")

    private val nullableListOfCartRequestItemDTOAdapter: JsonAdapter<List<CartRequestItemDTO>?> =
            moshi.adapter<List<CartRequestItemDTO>?>(ArticleListKt.newParameterizedType(List::class.java,
            CartRequestItemDTO::class.java), emptySet(), "items")

    private val nullableDoubleAdapter: JsonAdapter<Double?> = moshi.adapter<Double?>(
            Double::class.javaObjectType, emptySet(), "currentOrderValue")

    private val nullableDistributionTypeDTOAdapter: JsonAdapter<DistributionTypeDTO?> =
            moshi.adapter<DistributionTypeDTO?>(DistributionTypeDTO::class.java, emptySet(),
            "currentDistributionType")

    override fun toJson(writer: JsonWriter, value: CartModifyRequestDTO?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        // Every key is emitted even when its field is null; for the String and Double fields a
        // null reaches the writer as a null value, which a JsonWriter without serializeNulls
        // leaves out together with its name.
        writer.name("id")
        nullableStringAdapter.toJson(writer, value.id)
        writer.name("crates")
        nullableCratesRequestDTOAdapter.toJson(writer, value.crates)
        writer.name("items")
        nullableListOfCartRequestItemDTOAdapter.toJson(writer, value.items)
        writer.name("currentOrderValue")
        nullableDoubleAdapter.toJson(writer, value.currentOrderValue)
        writer.name("currentTotalArticlePrice")
        nullableDoubleAdapter.toJson(writer, value.currentTotalArticlePrice)
        writer.name("currentServiceFee")
        nullableDoubleAdapter.toJson(writer, value.currentServiceFee)
        writer.name("currentDistributionType")
        nullableDistributionTypeDTOAdapter.toJson(writer, value.currentDistributionType)
        writer.name("currentStoreId")
        nullableStringAdapter.toJson(writer, value.currentStoreId)
        writer.endObject()
    }

    override fun fromJson(reader: JsonReader): CartModifyRequestDTO {
        var id: String? = null
        var crates: CratesRequestDTO? = null
        var items: List<CartRequestItemDTO>? = null
        var currentOrderValue: Double? = null
        var currentTotalArticlePrice: Double? = null
        var currentServiceFee: Double? = null
        var currentDistributionType: DistributionTypeDTO? = null
        var currentStoreId: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // Each branch keeps whatever its delegate returns, so {"id":null} and {} both
                // leave id null, and a key seen twice keeps its last value.
                0 -> id = nullableStringAdapter.fromJson(reader)
                1 -> crates = nullableCratesRequestDTOAdapter.fromJson(reader)
                2 -> items = nullableListOfCartRequestItemDTOAdapter.fromJson(reader)
                3 -> currentOrderValue = nullableDoubleAdapter.fromJson(reader)
                4 -> currentTotalArticlePrice = nullableDoubleAdapter.fromJson(reader)
                5 -> currentServiceFee = nullableDoubleAdapter.fromJson(reader)
                6 -> currentDistributionType = nullableDistributionTypeDTOAdapter.fromJson(reader)
                7 -> currentStoreId = nullableStringAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Consuming both the name and its value keeps the reader positioned so hasNext
                    // and selectName see the next key.
                    reader.skipValue()
                }
            }
        }
        // endObject consumes the closing brace so an enclosing adapter resumes right after this
        // object.
        reader.endObject()
        return CartModifyRequestDTO(
            id = id,
            crates = crates,
            items = items,
            currentOrderValue = currentOrderValue,
            currentTotalArticlePrice = currentTotalArticlePrice,
            currentServiceFee = currentServiceFee,
            currentDistributionType = currentDistributionType,
            currentStoreId = currentStoreId
        )
    }

    override fun toString(): String = "GeneratedJsonAdapter(CartModifyRequestDTO)"
}
