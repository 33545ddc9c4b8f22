/*
 * Converts ArticleListDTO to and from a JSON object with the keys scrollOrientation, articles,
 * title and link, handing each value to a delegate adapter fetched once from Moshi in the
 * constructor. Writing emits the four keys in a fixed order. Reading accepts keys in any order,
 * matches them against a prebuilt options table and skips unknown ones. It checks that both
 * required values were seen only after the object is closed.
 */
package digital.riag.appsolution.models.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import jsonutil.JsonUtil
import com.squareup.moshi.Types.newParameterizedType

public class ArticleListDTOJsonAdapter(moshi: Moshi) : JsonAdapter<ArticleListDTO>() {
  /**
   * The order of these names fixes the indexes that selectName returns, so the when branches in
   * fromJson must be changed along with any reordering or new key.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("scrollOrientation", "articles", "title",
      "link")

  private val scrollOrientationAdapter: JsonAdapter<ScrollOrientation> =
      moshi.adapter(ScrollOrientation::class.java, emptySet(), "scrollOrientation")

  private val listOfArticleDTOAdapter: JsonAdapter<List<ArticleDTO>> =
      moshi.adapter(newParameterizedType(List::class.java, ArticleDTO::class.java), emptySet(), "articles")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "title")

  private val nullableLinkDTOAdapter: JsonAdapter<LinkDTO?> = moshi.adapter(LinkDTO::class.java,
      emptySet(), "link")

  public override fun toJson(writer_: JsonWriter, value_: ArticleListDTO?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer_.beginObject()
    writer_.name("scrollOrientation")
    scrollOrientationAdapter.toJson(writer_, value_.scrollOrientation)
    writer_.name("articles")
    listOfArticleDTOAdapter.toJson(writer_, value_.articles)
    writer_.name("title")
    nullableStringAdapter.toJson(writer_, value_.title)
    writer_.name("link")
    nullableLinkDTOAdapter.toJson(writer_, value_.link)
    writer_.endObject()
  }

  public override fun fromJson(reader_: JsonReader): ArticleListDTO? {
    var scrollOrientation: ScrollOrientation? = null
    var articles: List<ArticleDTO>? = null
    var title: String? = null
    var link: LinkDTO? = null
    reader_.beginObject()
    while (reader_.hasNext()) {
      // A repeated key is simply read again and its last value wins, while -1 marks a name not
      // listed in options.
      when (reader_.selectName(options)) {
        0 -> {
          scrollOrientation = scrollOrientationAdapter.fromJson(reader_)
          // An explicit JSON null for a required key fails here, at the value's position, whereas
          // an absent key only fails after endObject.
          if (scrollOrientation == null) {
            throw JsonUtil.unexpectedNull("scrollOrientation", "scrollOrientation", reader_)
          }
        }
        1 -> {
          articles = listOfArticleDTOAdapter.fromJson(reader_)
          if (articles == null) {
            throw JsonUtil.unexpectedNull("articles", "articles", reader_)
          }
        }
        // title and link take a JSON null and an absent key alike, ending up null either way.
        2 -> title = nullableStringAdapter.fromJson(reader_)
        3 -> link = nullableLinkDTOAdapter.fromJson(reader_)
        -1 -> {
          // Unknown name, skip it.
          reader_.skipName()
          reader_.skipValue()
        }
      }
    }
    reader_.endObject()
    // When both required keys are absent, only scrollOrientation is reported, because it is
    // checked first.
    if (scrollOrientation == null) {
      throw JsonUtil.missingProperty("scrollOrientation", "scrollOrientation", reader_)
    } else if (articles == null) {
      throw JsonUtil.missingProperty("articles", "articles", reader_)
    } else {
      return ArticleListDTO(
          scrollOrientation = scrollOrientation,
          articles = articles,
          title = title,
          link = link
      )
    }
  }

  public override fun toString(): String = buildString(36) {
      append("GeneratedJsonAdapter(").append("ArticleListDTO").append(')') }
}
