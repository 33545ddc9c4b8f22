/*
 * Reads and writes SubcategoryDTO as a JSON object with name, slug and articles. fromJson stores
 * each known field in a local, skips unknown names and records in mask0 whether articles was seen.
 * name and slug must be present and non-null. A missing articles falls back to its Kotlin default
 * through a constructor looked up by reflection and cached in constructorRef after first use.
 * toJson writes all three fields.
 */
package digital.riag.appsolution.models.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

import jsonutil.JsonUtil

import com.squareup.moshi.Types.newParameterizedType

import java.lang.reflect.Constructor

class SubcategoryDTOJsonAdapter(
  moshi: Moshi
) : JsonAdapter<SubcategoryDTO>() {
  private val options: JsonReader.Options = JsonReader.Options.of("name", "slug", "articles")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "name")

  private val listOfArticleDTOAdapter: JsonAdapter<List<ArticleDTO>> =
      moshi.adapter(newParameterizedType(List::class.java, ArticleDTO::class.java), emptySet(),
      "articles")

  @Volatile
  private var constructorRef: Constructor<SubcategoryDTO>? = null

  override fun fromJson(reader: JsonReader): SubcategoryDTO {
    var name: String? = null
    var slug: String? = null
    var articles: List<ArticleDTO>? = null
    // Starts with every bit set; clearing bit 2 (0x4) records that articles was read.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> name = stringAdapter.fromJson(reader) ?: throw JsonUtil.unexpectedNull("name", "name", reader)
        1 -> slug = stringAdapter.fromJson(reader) ?: throw JsonUtil.unexpectedNull("slug", "slug", reader)
        2 -> {
          articles = listOfArticleDTOAdapter.fromJson(reader) ?: throw
              JsonUtil.unexpectedNull("articles", "articles", reader)
          mask0 = mask0 and 0x00000004.inv()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    @Suppress("UNCHECKED_CAST", "RECEIVER_NULLABILITY_MISMATCH_BASED_ON_JAVA_ANNOTATIONS",
        "PLATFORM_CLASS_MAPPED_TO_KOTLIN")
    // -1 with bit 2 cleared is 0xfffffffb, so this branch runs only when articles was present and
    // the primary constructor can be called directly.
    return if (mask0 == 0xfffffffb.toInt()) {
      SubcategoryDTO(
          name = name ?: throw JsonUtil.missingProperty("name", "name", reader),
          slug = slug ?: throw JsonUtil.missingProperty("slug", "slug", reader),
          articles = articles as List<ArticleDTO>
      )
    } else {
      // Otherwise mask0 is still -1; the Kotlin defaults constructor takes the mask and a null
      // marker, and the set bit 2 makes it use listOf() for articles.
      val localConstructor: Constructor<SubcategoryDTO> = this.constructorRef ?:
          SubcategoryDTO::class.java.getDeclaredConstructor(String::class.java,
          String::class.java, List::class.java, Int::class.javaPrimitiveType,
          JsonUtil.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      localConstructor.newInstance(
          name ?: throw JsonUtil.missingProperty("name", "name", reader),
          slug ?: throw JsonUtil.missingProperty("slug", "slug", reader),
          articles,
          mask0,
          null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value_: SubcategoryDTO?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("name")
    stringAdapter.toJson(writer, value_.name)
    writer.name("slug")
    stringAdapter.toJson(writer, value_.slug)
    writer.name("articles")
    listOfArticleDTOAdapter.toJson(writer, value_.articles)
    writer.endObject()
  }

  override fun toString(): String = buildString(36) {
    append("GeneratedJsonAdapter(").append("SubcategoryDTO").append(")")
  }
}
