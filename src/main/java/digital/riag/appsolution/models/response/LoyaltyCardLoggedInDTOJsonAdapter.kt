/*
 * Moshi adapter for LoyaltyCardLoggedInDTO. fromJson reads the three known keys, skips any others,
 * and requires binaryCard. toJson writes the same three keys. Neither direction reads or writes
 * the item type passed to ContentPageItemDTO.
 */
package digital.riag.appsolution.models.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import jsonutil.JsonUtil

class LoyaltyCardLoggedInDTOJsonAdapter(moshi: Moshi) : JsonAdapter<LoyaltyCardLoggedInDTO>() {
    private val options = JsonReader.Options.of("cardNumber", "memberNumber", "binaryCard")

    /**
     * One nullable adapter serves both cardNumber and memberNumber.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "cardNumber")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "binaryCard")

    override fun fromJson(reader: JsonReader): LoyaltyCardLoggedInDTO {
        var cardNumber: String? = null
        var memberNumber: String? = null
        var binaryCard: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A missing or null cardNumber or memberNumber simply stays null.
                0 -> cardNumber = nullableStringAdapter.fromJson(reader)
                1 -> memberNumber = nullableStringAdapter.fromJson(reader)
                // binaryCard must be a non-null string: a null from the adapter throws from
                // JsonUtil.unexpectedNull at once, whereas a missing key is caught after
                // endObject.
                2 -> binaryCard = stringAdapter.fromJson(reader) ?: throw JsonUtil.unexpectedNull("binaryCard", "binaryCard", reader)
                -1 -> {
                    // Unmatched name: selectName leaves it unread, so skipName consumes it before
                    // skipValue drops its value.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return LoyaltyCardLoggedInDTO(
            cardNumber = cardNumber,
            memberNumber = memberNumber,
            binaryCard = binaryCard ?: throw JsonUtil.missingProperty("binaryCard", "binaryCard", reader)
        )
    }

    override fun toJson(
        writer: JsonWriter,
        value_: LoyaltyCardLoggedInDTO?
    ) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("cardNumber")
        nullableStringAdapter.toJson(writer, value_.cardNumber)
        writer.name("memberNumber")
        nullableStringAdapter.toJson(writer, value_.memberNumber)
        writer.name("binaryCard")
        // binaryCard is non-null in the DTO, so it is always written with a string value.
        stringAdapter.toJson(writer, value_.binaryCard)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(LoyaltyCardLoggedInDTO)"
}
