/*
 * Converts ArticleDetailsRequestDTO to and from a JSON object whose only key, distributionAddress,
 * is handled by a nullable CartAddressDTO adapter from Moshi. Unknown keys are skipped and nothing
 * is required, so an empty object {} builds a DTO whose address is null.
 */
package digital.riag.appsolution.models.request

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import digital.riag.appsolution.models.response.CartAddressDTO

/**
 * [JsonAdapter] for [ArticleDetailsRequestDTO].
 */
internal class ArticleDetailsRequestDTOJsonAdapter(moshi: Moshi) : JsonAdapter<ArticleDetailsRequestDTO>() {
    /**
     * Index 0 from selectName matches the only branch in fromJson; any other key returns -1.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("distributionAddress")

    private val nullableCartAddressDTOAdapter =
            moshi.adapter<CartAddressDTO?>(CartAddressDTO::class.java, emptySet(),
                    "distributionAddress")

    override fun toJson(writer: JsonWriter, value_: ArticleDetailsRequestDTO?) {
        // A null DTO is refused with NullPointerException instead of being written as JSON null.
        if (value_ == null) throw NullPointerException("value_ was null! Wrap in" +
                " .nullSafe() to write nullable values.")

        writer.beginObject()
        writer.name("distributionAddress")
        this.nullableCartAddressDTOAdapter.toJson(writer, value_.distributionAddress)

        writer.endObject()
    }

    override fun fromJson(reader: JsonReader): ArticleDetailsRequestDTO {
        var distributionAddress: CartAddressDTO? = null
        reader.beginObject()

        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                 -1 -> {
                    reader.skipName()
                    reader.skipValue()
                 }

                0 -> {
                    distributionAddress = this.nullableCartAddressDTOAdapter.fromJson(reader)
                }
            }
        }

        reader.endObject()
        // The address is passed explicitly, so an absent key and a JSON null both produce null
        // here, whatever default the constructor declares.
        return ArticleDetailsRequestDTO(
                distributionAddress = distributionAddress,
        )
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(ArticleDetailsRequestDTO)"
    }
}
