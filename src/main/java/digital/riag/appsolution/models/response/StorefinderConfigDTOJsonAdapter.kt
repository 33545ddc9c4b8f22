/*
 * Converts StorefinderConfigDTO to and from JSON with Moshi's streaming API, handing each property
 * to a type-specific adapter obtained once in the constructor. fromJson walks the object's keys,
 * stores each decoded value in a nullable local and skips unknown keys. It constructs the DTO only
 * after endObject, so absence is checked in one place for all six properties. toJson mirrors this,
 * writing every property under the same names in declaration order. Nested objects and list
 * elements are handled entirely by their own adapters.
 */
package digital.riag.appsolution.models.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import jsonutil.JsonUtil
import text.IntHasher
import com.squareup.moshi.Types as ArticleListKt

class StorefinderConfigDTOJsonAdapter : JsonAdapter<StorefinderConfigDTO> {
  /**
   * selectName returns the position in this list, so 0 is filters through 5 favouriteStoreEnabled;
   * the when-branches in fromJson depend on this order.
   */
  private val options: JsonReader.Options
  private val listOfStringAdapter: JsonAdapter<List<String>>
  private val navigationTypeAdapter: JsonAdapter<NavigationType>
  private val phoneNumberDisplayOptionsAdapter: JsonAdapter<PhoneNumberDisplayOptions>
  private val storeFinderCountryDTOAdapter: JsonAdapter<StoreFinderCountryDTO>
  private val listOfSubBrandConfigAdapter: JsonAdapter<List<SubBrandConfig>>
  private val booleanAdapter: JsonAdapter<Boolean>

  /**
   * Every delegate adapter is looked up here once and reused by each fromJson and toJson call; the
   * third argument names the field for Moshi's error reporting.
   */
  public constructor(moshi: Moshi) {
    this.options = JsonReader.Options.of("filters", "navigationType", "displayPhoneNumber", "country", "subBrands", "favouriteStoreEnabled")
    // ArticleListKt is Moshi's Types under an import alias; newParameterizedType describes
    // List<String>, so the element type survives erasure and Moshi can pick a list adapter.
    this.listOfStringAdapter = moshi.adapter<List<String>>(ArticleListKt.newParameterizedType(List::class.java, String::class.java), emptySet(), "filters")
    this.navigationTypeAdapter = moshi.adapter<NavigationType>(NavigationType::class.java, emptySet(), "navigationType")
    this.phoneNumberDisplayOptionsAdapter =
        moshi.adapter<PhoneNumberDisplayOptions>(PhoneNumberDisplayOptions::class.java,
        emptySet(), "displayPhoneNumber")
    this.storeFinderCountryDTOAdapter =
        moshi.adapter<StoreFinderCountryDTO>(StoreFinderCountryDTO::class.java, emptySet(),
        "country")
    // Same approach for List<SubBrandConfig>; decoding each element is left to whatever adapter
    // Moshi resolves for SubBrandConfig.
    this.listOfSubBrandConfigAdapter =
        moshi.adapter<List<SubBrandConfig>>(ArticleListKt.newParameterizedType(List::class.java, SubBrandConfig::class.java),
        emptySet(), "subBrands")
    // In Kotlin, Boolean::class.java is the primitive boolean class, so this resolves Moshi's
    // boolean adapter. The nullable local in fromJson still records whether the key appeared.
    this.booleanAdapter = moshi.adapter<Boolean>(Boolean::class.java, emptySet(),
        "favouriteStoreEnabled")
  }

  override fun fromJson(reader: JsonReader): StorefinderConfigDTO {
    // Every local starts null, meaning not yet seen. A non-null value after the loop means the key
    // was present with a non-null value.
    var filters: List<String>? = null
    var navigationType: NavigationType? = null
    var displayPhoneNumber: PhoneNumberDisplayOptions? = null
    var country: StoreFinderCountryDTO? = null
    var subBrands: List<SubBrandConfig>? = null
    var favouriteStoreEnabled: Boolean? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // Each matched key is decoded by its adapter, and a JSON null throws immediately. A repeated
      // key keeps the last value: two filters entries yield the second list.
      when (reader.selectName(this.options)) {
        0 -> {
          filters = this.listOfStringAdapter.fromJson(reader)
          if (filters == null) throw JsonUtil.unexpectedNull("filters", "filters", reader)
        }
        1 -> {
          navigationType = this.navigationTypeAdapter.fromJson(reader)
          if (navigationType == null) throw JsonUtil.unexpectedNull("navigationType", "navigationType", reader)
        }
        2 -> {
          displayPhoneNumber = this.phoneNumberDisplayOptionsAdapter.fromJson(reader)
          if (displayPhoneNumber == null) throw JsonUtil.unexpectedNull("displayPhoneNumber", "displayPhoneNumber", reader)
        }
        3 -> {
          country = this.storeFinderCountryDTOAdapter.fromJson(reader)
          if (country == null) throw JsonUtil.unexpectedNull("country", "country", reader)
        }
        4 -> {
          subBrands = this.listOfSubBrandConfigAdapter.fromJson(reader)
          if (subBrands == null) throw JsonUtil.unexpectedNull("subBrands", "subBrands", reader)
        }
        5 -> {
          // A missing favouriteStoreEnabled is an error rather than false, because no default
          // value is applied.
          favouriteStoreEnabled = this.booleanAdapter.fromJson(reader)
          if (favouriteStoreEnabled == null) throw JsonUtil.unexpectedNull("favouriteStoreEnabled",
              "favouriteStoreEnabled", reader)
        }

        // Unknown property: skip its name and value
        -1 -> {
          // selectName does not consume an unmatched name, so skipName must run before skipValue
          // discards the value, including any nested object or array.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Any property not seen fails here via missingProperty, after endObject. For example, JSON
    // lacking country throws even if the other five properties are valid.
    return StorefinderConfigDTO(
      filters = filters ?: throw JsonUtil.missingProperty("filters", "filters", reader),
      navigationType = navigationType ?: throw JsonUtil.missingProperty("navigationType", "navigationType", reader),
      displayPhoneNumber = displayPhoneNumber ?: throw JsonUtil.missingProperty("displayPhoneNumber", "displayPhoneNumber",
          reader),
      country = country ?: throw JsonUtil.missingProperty("country", "country", reader),
      subBrands = subBrands ?: throw JsonUtil.missingProperty("subBrands", "subBrands", reader),
      favouriteStoreEnabled = favouriteStoreEnabled ?: throw JsonUtil.missingProperty("favouriteStoreEnabled",
          "favouriteStoreEnabled", reader),
    )
  }

  override fun toJson(writer: JsonWriter, value_: StorefinderConfigDTO?) {
    // A null DTO cannot be written directly; callers that need null output must wrap this adapter
    // with nullSafe().
    if (value_ == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    writer.beginObject()
    writer.name("filters")
    this.listOfStringAdapter.toJson(writer, value_.filters)
    writer.name("navigationType")
    this.navigationTypeAdapter.toJson(writer, value_.navigationType)
    writer.name("displayPhoneNumber")
    this.phoneNumberDisplayOptionsAdapter.toJson(writer, value_.displayPhoneNumber)
    writer.name("country")
    this.storeFinderCountryDTOAdapter.toJson(writer, value_.country)
    writer.name("subBrands")
    this.listOfSubBrandConfigAdapter.toJson(writer, value_.subBrands)
    writer.name("favouriteStoreEnabled")
    this.booleanAdapter.toJson(writer, value_.favouriteStoreEnabled)
    writer.endObject()
  }

  override fun toString(): String {
    return IntHasher.stringOf(42, "GeneratedJsonAdapter(StorefinderConfigDTO)", "toString(...)")
  }
}
