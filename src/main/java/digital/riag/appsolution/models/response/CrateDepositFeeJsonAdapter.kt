/*
 * Turns a JSON object with the required keys "amount", which can be any number, and "factor",
 * which must be a whole number, into CrateDepositFee and back. Each key goes through its own
 * primitive adapter, taken from Moshi at construction. fromJson holds values in nullable locals
 * during one pass, ignores unknown keys, and checks that both are present after endObject. toJson
 * writes amount before factor.
 */
package digital.riag.appsolution.models.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import jsonutil.JsonUtil

class CrateDepositFeeJsonAdapter(moshi: Moshi) : JsonAdapter<CrateDepositFee>() {
    private val options: JsonReader.Options = JsonReader.Options.of("amount", "factor")

    private val doubleAdapter: JsonAdapter<Double> =
        moshi.adapter(Double::class.javaPrimitiveType!!, emptySet(), "amount")

    private val intAdapter: JsonAdapter<Int> =
        moshi.adapter(Int::class.javaPrimitiveType!!, emptySet(), "factor")

    override fun fromJson(reader: JsonReader): CrateDepositFee {
        var amount: Double? = null
        var factor: Int? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> amount = doubleAdapter.fromJson(reader) ?: throw JsonUtil.unexpectedNull("amount", "amount", reader)
                // The int adapter rejects fractional numbers, so "factor": 2.5 fails here instead
                // of being cut to 2.
                1 -> factor = intAdapter.fromJson(reader) ?: throw JsonUtil.unexpectedNull("factor", "factor", reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // If both keys are absent, the amount check runs first, so the error names amount.
        return CrateDepositFee(
            amount = amount ?: throw JsonUtil.missingProperty("amount", "amount", reader),
            factor = factor ?: throw JsonUtil.missingProperty("factor", "factor", reader),
        )
    }

    override fun toJson(writer: JsonWriter, value: CrateDepositFee?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("amount")
        doubleAdapter.toJson(writer, value.amount)
        writer.name("factor")
        intAdapter.toJson(writer, value.factor)
        writer.endObject()
    }

    /**
     * 37 is 21 characters of prefix, plus 15 for the class name, plus 1 for the closing
     * parenthesis.
     */
    override fun toString(): String = buildString(37) {
        append("GeneratedJsonAdapter(").append("CrateDepositFee").append(')')
    }
}
