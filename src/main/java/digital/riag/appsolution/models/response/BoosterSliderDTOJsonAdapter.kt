/*
 * Reads and writes BoosterSliderDTO as a JSON object holding a booster list and an integer sliding
 * speed. Both properties are required. fromJson throws when either one is missing or explicitly
 * null, and it skips any other names.
 */
package digital.riag.appsolution.models.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types.newParameterizedType as parameterizedType
import jsonutil.JsonUtil

class BoosterSliderDTOJsonAdapter(moshi: Moshi) : JsonAdapter<BoosterSliderDTO>() {
    /**
     * The name order gives selectName results of 0 for boosters and 1 for slidingSpeed.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("boosters", "slidingSpeed")
    private val listOfBoosterDTOAdapter: JsonAdapter<List<BoosterDTO>> = moshi.adapter(
        parameterizedType(List::class.java, BoosterDTO::class.java),
        emptySet(),
        "boosters",
    )
    /**
     * Adapter for the primitive int. A JSON null read through it is turned into an unexpectedNull
     * error in fromJson.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(
        Int::class.javaPrimitiveType!!,
        emptySet(),
        "slidingSpeed"
    )

    override fun fromJson(reader: JsonReader): BoosterSliderDTO {
        reader.beginObject()
        var boosters: List<BoosterDTO>? = null
        var slidingSpeed: Int? = null
        while (reader.hasNext()) {
            when (
                reader.selectName(options)
            ) {
                0 -> boosters = listOfBoosterDTOAdapter.fromJson(reader)
                    ?: throw JsonUtil.unexpectedNull("boosters", "boosters", reader)
                1 -> slidingSpeed = intAdapter.fromJson(reader)
                    ?: throw JsonUtil.unexpectedNull("slidingSpeed", "slidingSpeed", reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Unlike the badges adapter, there are no defaults here. A property never seen by the loop
        // raises missingProperty only after the whole object has been consumed.
        return BoosterSliderDTO(
            boosters = boosters ?: throw JsonUtil.missingProperty("boosters", "boosters", reader),
            slidingSpeed = slidingSpeed ?: throw JsonUtil.missingProperty("slidingSpeed", "slidingSpeed", reader)
        )
    }

    /**
     * Always writes both properties, boosters first, each through the same adapter used for
     * reading.
     */
    override fun toJson(writer: JsonWriter, value_: BoosterSliderDTO?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("boosters")
        listOfBoosterDTOAdapter.toJson(writer, value_.boosters)
        writer.name("slidingSpeed")
        intAdapter.toJson(writer, value_.slidingSpeed)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(BoosterSliderDTO)"
}
