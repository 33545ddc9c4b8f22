/*
 * Reads and writes HeadlineDTO as a JSON object with three required fields. The text goes through
 * a String adapter, and both enums go through adapters obtained from the same Moshi instance, so
 * how their values are spelled is decided there. fromJson collects each field into a nullable
 * local while it scans the names. Any explicit null throws straight away, and after the object is
 * closed each field that is still null is reported as missing. Only then is the DTO built, so a
 * partly filled headline is never returned. Names outside the three are skipped without error.
 */
package digital.riag.appsolution.models.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import jsonutil.JsonUtil

public class HeadlineDTOJsonAdapter(
  moshi: Moshi
) : JsonAdapter<HeadlineDTO>() {
  /**
   * Indices 0, 1 and 2 here correspond to the when branches below, so keep the two in the same
   * order.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("headline", "headlineType", "textAlignment")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java,
      emptySet(), "headline")

  private val headlineTypeAdapter: JsonAdapter<HeadlineType> =
      moshi.adapter<HeadlineType>(HeadlineType::class.java, emptySet(), "headlineType")

  private val textAlignmentAdapter: JsonAdapter<TextAlignment> =
      moshi.adapter<TextAlignment>(TextAlignment::class.java, emptySet(), "textAlignment")

  public override fun fromJson(reader: JsonReader): HeadlineDTO {
    var headline: String? = null
    var headlineType: HeadlineType? = null
    var textAlignment: TextAlignment? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // For input such as {"headline":"Hi","extra":1,"headlineType":"PAGE","textAlignment":…}, the
      // name extra yields -1 and is skipped, and the rest fill their locals.
      when (reader.selectName(options)) {
        0 -> {
            headline = stringAdapter.fromJson(reader)
            if (headline == null) {
              throw JsonUtil.unexpectedNull("headline", "headline", reader)
            }
        }
        1 -> {
            headlineType = headlineTypeAdapter.fromJson(reader)
            if (headlineType == null) {
              throw JsonUtil.unexpectedNull("headlineType", "headlineType", reader)
            }
        }
        2 -> {
            textAlignment = textAlignmentAdapter.fromJson(reader)
            if (textAlignment == null) {
              throw JsonUtil.unexpectedNull("textAlignment", "textAlignment", reader)
            }
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Missing checks run in declaration order, so when several fields are absent the error names
    // headline first.
    var result0 = headline
    if (result0 == null) {
      throw JsonUtil.missingProperty("headline", "headline", reader)
    }
    var result1 = headlineType
    if (result1 == null) {
      throw JsonUtil.missingProperty("headlineType", "headlineType", reader)
    }
    var result2 = textAlignment
    if (result2 == null) {
      throw JsonUtil.missingProperty("textAlignment", "textAlignment", reader)
    }
    return HeadlineDTO(
      headline = result0,
      headlineType = result1,
      textAlignment = result2
    )
  }

  /**
   * A null value is rejected here; to serialize nullable headlines, wrap the adapter with
   * nullSafe().
   */
  public override fun toJson(writer: JsonWriter, value_: HeadlineDTO?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("headline")
    stringAdapter.toJson(writer, value_.headline)
    writer.name("headlineType")
    headlineTypeAdapter.toJson(writer, value_.headlineType)
    writer.name("textAlignment")
    textAlignmentAdapter.toJson(writer, value_.textAlignment)
    writer.endObject()
  }

  public override fun toString(): String = "GeneratedJsonAdapter(HeadlineDTO)"
}
