/*
 * Converts ArticlePageResponseDTO to and from JSON using one delegate adapter per property, all
 * fetched from Moshi at construction. While reading, a bit mask records which of the three
 * defaulted properties appeared. If all three did, the normal constructor runs. Otherwise the
 * Kotlin synthetic defaults constructor is looked up by reflection, cached in a volatile field and
 * called with the mask, so absent values get their declared defaults. title and total are required
 * on both paths.
 */
package digital.riag.appsolution.models.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import jsonutil.JsonUtil
import com.squareup.moshi.Types.newParameterizedType
import java.lang.reflect.Constructor

public class ArticlePageResponseDTOJsonAdapter(moshi: Moshi) :
    JsonAdapter<ArticlePageResponseDTO>() {
  /**
   * selectName returns the index of a name in this list, so the order must stay aligned with the
   * when branches in fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("title", "total", "displayOptions",
      "subcategories", "facets")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "title")

  private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java,
      emptySet(), "total")

  private val displayOptionsDTOAdapter: JsonAdapter<DisplayOptionsDTO> =
      moshi.adapter(DisplayOptionsDTO::class.java, emptySet(), "displayOptions")

  private val listOfSubcategoryDTOAdapter: JsonAdapter<List<SubcategoryDTO>> =
      moshi.adapter(newParameterizedType(List::class.java, SubcategoryDTO::class.java), emptySet(), "subcategories")

  private val listOfFacetDTOAdapter: JsonAdapter<List<FacetDTO>> =
      moshi.adapter(newParameterizedType(List::class.java, FacetDTO::class.java), emptySet(), "facets")

  /**
   * Every property is written, including ones still equal to their defaults, so the output carries
   * all five keys.
   */
  public override fun toJson(writer_: JsonWriter, value_: ArticlePageResponseDTO?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer_.beginObject()
    writer_.name("title")
    stringAdapter.toJson(writer_, value_.title)
    writer_.name("total")
    longAdapter.toJson(writer_, value_.total)
    writer_.name("displayOptions")
    displayOptionsDTOAdapter.toJson(writer_, value_.displayOptions)
    writer_.name("subcategories")
    listOfSubcategoryDTOAdapter.toJson(writer_, value_.subcategories)
    writer_.name("facets")
    listOfFacetDTOAdapter.toJson(writer_, value_.facets)
    writer_.endObject()
  }

  /**
   * Lazily filled cache of the reflective constructor. Volatile makes a stored value visible to
   * other threads, and a race only repeats the lookup.
   */
  @Volatile
  private var constructorRef: Constructor<ArticlePageResponseDTO>? = null

  public override fun fromJson(reader_: JsonReader): ArticlePageResponseDTO? {
    var title: String? = null
    var total: Long? = null
    var displayOptions: DisplayOptionsDTO? = null
    var subcategories: List<SubcategoryDTO>? = null
    var facets: List<FacetDTO>? = null
    // Starts with every bit set. A set bit at a parameter's position means that parameter takes
    // its default, and bits 2, 3 and 4 are cleared as displayOptions, subcategories and facets are
    // read.
    var mask0 = -1
    reader_.beginObject()
    while (reader_.hasNext()) {
      when (reader_.selectName(options)) {
        0 -> {
          title = stringAdapter.fromJson(reader_)
          if (title == null) {
            throw JsonUtil.unexpectedNull("title", "title", reader_)
          }
        }
        1 -> {
          total = longAdapter.fromJson(reader_)
          if (total == null) {
            throw JsonUtil.unexpectedNull("total", "total", reader_)
          }
        }
        2 -> {
          displayOptions = displayOptionsDTOAdapter.fromJson(reader_)
          if (displayOptions == null) {
            throw JsonUtil.unexpectedNull("displayOptions", "displayOptions", reader_)
          }
          mask0 = mask0 and 0xfffffffb.toInt()
        }
        3 -> {
          subcategories = listOfSubcategoryDTOAdapter.fromJson(reader_)
          if (subcategories == null) {
            throw JsonUtil.unexpectedNull("subcategories", "subcategories", reader_)
          }
          mask0 = mask0 and 0xfffffff7.toInt()
        }
        4 -> {
          facets = listOfFacetDTOAdapter.fromJson(reader_)
          if (facets == null) {
            throw JsonUtil.unexpectedNull("facets", "facets", reader_)
          }
          mask0 = mask0 and 0xffffffef.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader_.skipName()
          reader_.skipValue()
        }
      }
    }
    reader_.endObject()
    // 0xffffffe3 is -1 with bits 2, 3 and 4 cleared, meaning all three defaulted keys were
    // present. For example, JSON with only title, total and facets leaves 0xffffffef, so
    // displayOptions and subcategories go through the reflective path.
    if (mask0 == 0xffffffe3.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      if (title == null) {
        throw JsonUtil.missingProperty("title", "title", reader_)
      } else if (total == null) {
        throw JsonUtil.missingProperty("total", "total", reader_)
      } else {
        return ArticlePageResponseDTO(
            title = title,
            total = total,
            displayOptions = displayOptions!!,
            subcategories = subcategories!!,
            facets = facets!!
        )
      }
    }
    // Reflectively invoke the synthetic defaults constructor
    @Suppress("UNCHECKED_CAST")
    val localConstructor = this.constructorRef ?: ArticlePageResponseDTO::class.java.getDeclaredConstructor(
        String::class.java, Long::class.javaPrimitiveType, DisplayOptionsDTO::class.java,
        List::class.java, List::class.java, Int::class.javaPrimitiveType,
        JsonUtil.DEFAULT_CONSTRUCTOR_MARKER).also {
      this.constructorRef = it
    }
    // title and total are checked for absence separately because the mask covers only defaulted
    // parameters. Unread defaulted arguments are passed as null and replaced inside the
    // constructor, and the trailing null fills the DefaultConstructorMarker slot.
    val localResult = localConstructor.newInstance(
        if (title == null) {
          throw JsonUtil.missingProperty("title", "title", reader_)
        } else {
          title
        },
        if (total == null) {
          throw JsonUtil.missingProperty("total", "total", reader_)
        } else {
          total
        },
        displayOptions,
        subcategories,
        facets,
        mask0,
        null
    )
    return localResult
  }

  public override fun toString(): String = buildString(44) {
      append("GeneratedJsonAdapter(").append("ArticlePageResponseDTO").append(')') }
}
