/*
 * Reads and writes AccountWidgetLoggedInDTO as a JSON object with name and mail. name goes through
 * a non-null String adapter and must be present and non-null when reading. mail goes through a
 * nullable adapter, so a missing mail and an explicit null both give a null mail. Only these two
 * fields are written; the ContentItemTypes value passed to the parent is neither read nor written
 * here.
 */
package digital.riag.appsolution.models.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import jsonutil.JsonUtil

class AccountWidgetLoggedInDTOJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<AccountWidgetLoggedInDTO>() {
  private val options: JsonReader.Options = JsonReader.Options.of("name", "mail")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "name")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "mail")

  override fun toJson(writer: JsonWriter, value_: AccountWidgetLoggedInDTO?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("name")
    stringAdapter.toJson(writer, value_.name)
    writer.name("mail")
    nullableStringAdapter.toJson(writer, value_.mail)
    writer.endObject()
  }

  override fun fromJson(reader: JsonReader): AccountWidgetLoggedInDTO? {
    var name: String? = null
    var mail: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
            name = stringAdapter.fromJson(reader) ?: throw JsonUtil.unexpectedNull("name", "name",
                reader)
        }
        // There is no null check here, so a JSON null leaves mail null instead of failing, unlike
        // name.
        1 -> mail = nullableStringAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return AccountWidgetLoggedInDTO(
      name = name ?: throw JsonUtil.missingProperty("name", "name", reader),
      mail = mail
    )
  }

  override fun toString(): String = "GeneratedJsonAdapter(AccountWidgetLoggedInDTO)"
}
