/*
 * Reads and writes FavoritesRequestDTO as a JSON object with a single required string key,
 * "reference". Values are collected while the object is walked, and the DTO is constructed after
 * endObject, so unknown keys before or after reference do not matter.
 */
package digital.riag.appsolution.models.ecom.request

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

import jsonutil.JsonUtil

public class FavoritesRequestDTOJsonAdapter(moshi: Moshi) : JsonAdapter<FavoritesRequestDTO>() {
    private val options: JsonReader.Options = JsonReader.Options.of("reference")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "reference")

    public override fun fromJson(reader: JsonReader): FavoritesRequestDTO {
        var reference: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
                // An explicit null throws an unexpected-null error; an empty string is accepted as
                // it is.
                0 -> reference = stringAdapter.fromJson(reader) ?: throw JsonUtil.unexpectedNull("reference", "reference",
                    reader)
                else -> {
                }
            }
        }
        reader.endObject()
        // With no reference key, as in {}, construction stops with a missing-property error.
        return FavoritesRequestDTO(
            reference = reference ?: throw JsonUtil.missingProperty("reference", "reference", reader)
        )
    }

    public override fun toJson(writer: JsonWriter, value_: FavoritesRequestDTO?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("reference")
        stringAdapter.toJson(writer, value_.reference)
        writer.endObject()
    }

    /**
     * Capacity 41 is the exact result length: a 21-character prefix, a 19-character class name and
     * one parenthesis.
     */
    public override fun toString(): String = buildString(41) {
        append("GeneratedJsonAdapter(").append("FavoritesRequestDTO").append(')')
    }
}
