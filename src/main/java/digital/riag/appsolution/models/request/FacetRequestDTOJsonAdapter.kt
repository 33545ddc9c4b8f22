/*
 * Converts between a JSON object and a FacetRequestDTO that carries a string key and a list of
 * string terms. Both value adapters are fetched once from the supplied Moshi instance at
 * construction and then reused. toJson always writes key before terms. fromJson accepts the two
 * names in any order, ignores unknown names, and fails unless both are present and non-null.
 */
package digital.riag.appsolution.models.request

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import jsonutil.JsonUtil
import com.squareup.moshi.Types.newParameterizedType

class FacetRequestDTOJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<FacetRequestDTO>() {
  /**
   * The index order here drives the when branches in fromJson, where 0 is key and 1 is terms, so
   * any reordering of these names must be mirrored there.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("key", "terms")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "key")

  private val listOfStringAdapter: JsonAdapter<List<String>> =
      moshi.adapter(newParameterizedType(List::class.java, String::class.java), emptySet(),
      "terms")

  override fun toJson(writer: JsonWriter, value_: FacetRequestDTO?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("key")
    stringAdapter.toJson(writer, value_.key)
    writer.name("terms")
    listOfStringAdapter.toJson(writer, value_.terms)
    writer.endObject()
  }

  override fun fromJson(reader: JsonReader): FacetRequestDTO? {
    var key: String? = null
    var terms: List<String>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // For {"key":"k","terms":["a"],"x":1} this yields 0, then 1, then -1 for x. A repeated name
      // overwrites the earlier value.
      when (reader.selectName(options)) {
        0 -> {
            key = stringAdapter.fromJson(reader) ?: throw JsonUtil.unexpectedNull("key", "key",
                reader)
        }
        1 -> {
            terms = listOfStringAdapter.fromJson(reader) ?: throw JsonUtil.unexpectedNull("terms",
                "terms", reader)
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return FacetRequestDTO(
      key = key ?: throw JsonUtil.missingProperty("key", "key", reader),
      terms = terms ?: throw JsonUtil.missingProperty("terms", "terms", reader)
    )
  }

  override fun toString(): String = "GeneratedJsonAdapter(FacetRequestDTO)"
}
