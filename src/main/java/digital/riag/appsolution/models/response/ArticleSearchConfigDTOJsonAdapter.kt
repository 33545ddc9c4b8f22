/*
 * Converts ArticleSearchConfigDTO to and from a JSON object with a title string and a list of
 * string suggestions. Both keys are required and non-null, unknown keys are skipped, and toJson
 * always writes both.
 */
package digital.riag.appsolution.models.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.`internal`.Util.missingProperty
import com.squareup.moshi.`internal`.Util.unexpectedNull

public class ArticleSearchConfigDTOJsonAdapter(
  moshi: Moshi
) : JsonAdapter<ArticleSearchConfigDTO>() {
  private val options: JsonReader.Options = JsonReader.Options.of("title", "suggestions")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "title")

  /**
   * Built from a parameterized List<String> type, so Moshi resolves a list adapter whose elements
   * use the String adapter.
   */
  private val listOfStringAdapter: JsonAdapter<List<String>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(),
      "suggestions")

  public override fun fromJson(reader: JsonReader): ArticleSearchConfigDTO {
    var title: String? = null
    var suggestions: List<String>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
        // A JSON null throws at once with the field name; a key that never appears leaves title
        // null and fails at construction below.
        0 -> title = stringAdapter.fromJson(reader) ?: throw unexpectedNull("title", "title",
            reader)
        1 -> suggestions = listOfStringAdapter.fromJson(reader) ?: throw unexpectedNull("suggestions",
            "suggestions", reader)
        else -> {
        }
      }
    }
    reader.endObject()
    // The required checks run after endObject and in this order, so a missing title is reported
    // before suggestions when both are absent.
    return ArticleSearchConfigDTO(
        title = title ?: throw missingProperty("title", "title", reader),
        suggestions = suggestions ?: throw missingProperty("suggestions", "suggestions", reader)
    )
  }

  public override fun toJson(writer: JsonWriter, value_: ArticleSearchConfigDTO?): Unit {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("title")
    stringAdapter.toJson(writer, value_.title)

    writer.name("suggestions")
    listOfStringAdapter.toJson(writer, value_.suggestions)

    writer.endObject()
  }

  /**
   * 44 = 21 prefix characters + 22 for the class name + 1 for the closing parenthesis.
   */
  public override fun toString(): String = buildString(44) {
      append("GeneratedJsonAdapter(").append("ArticleSearchConfigDTO").append(')') }
}
