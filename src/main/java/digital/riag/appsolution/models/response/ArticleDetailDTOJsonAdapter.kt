/*
 * Converts ArticleDetailDTO to and from JSON with Moshi, handing each property to a per-type
 * adapter that is looked up once when the adapter is built. fromJson walks the object key by key,
 * matches each name against a fixed option list and keeps the values in locals. It then builds the
 * DTO in one of two ways: by a direct constructor call when availabilityInfo was present, or
 * otherwise through Kotlin's default-argument constructor, found by reflection and cached in
 * constructorRef. Required properties fail on an explicit null while reading, and on absence after
 * the object closes. toJson writes all thirty properties in a fixed order.
 */
package digital.riag.appsolution.models.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import jsonutil.JsonUtil
import com.squareup.moshi.Types as TypeUtil
import java.lang.reflect.Constructor

/**
 * Every nested adapter is resolved in the constructor, so a type Moshi cannot adapt makes creating
 * this adapter fail rather than the first parse.
 */
class ArticleDetailDTOJsonAdapter(moshi: Moshi) : JsonAdapter<ArticleDetailDTO>() {
  /**
   * Each name's position here is its branch number in fromJson's when. For availabilityInfo,
   * position 19 is also the bit cleared in mask0. Inserting or reordering names shifts both, so
   * the branches and the mask constants must move with it.
   */
  private val options: JsonReader.Options =
    JsonReader.Options.of(
      "name", "brand", "sku", "image", "pieceDescription", "descriptionShort", "price",
      "badgeImage", "tag", "infoBadge", "badges", "productBadgeText", "minQuantity",
      "maxQuantity", "quantityInStock", "quantityStepSize", "volumeLabel", "medicalLabel",
      "medicalDescription", "availabilityInfo", "ageRestriction", "images", "depositFee",
      "crateDepositFee", "depositInfo", "additionalInfos", "portraitLabels", "landscapeLabels",
      "factorWeightDisplayer", "canBeAddedToCart"
    )
  /**
   * Adapters are shared by type, not by field: stringAdapter serves name, sku and
   * pieceDescription. The last argument names a field for the lookup and does not limit which
   * fields use the adapter.
   */
  private val stringAdapter: JsonAdapter<String> =
    moshi.adapter(String::class.java, emptySet(), "name")
  private val nullableStringAdapter: JsonAdapter<String?> =
    moshi.adapter(String::class.java, emptySet(), "brand")
  private val nullableImageDTOAdapter: JsonAdapter<ImageDTO?> =
    moshi.adapter(ImageDTO::class.java, emptySet(), "image")
  private val articlePriceDTOAdapter: JsonAdapter<ArticlePriceDTO> =
    moshi.adapter(ArticlePriceDTO::class.java, emptySet(), "price")
  private val badgesDTOAdapter: JsonAdapter<BadgesDTO> =
    moshi.adapter(BadgesDTO::class.java, emptySet(), "badges")
  /**
   * Built for primitive int. nullableIntAdapter uses the boxed type so that maxQuantity and
   * quantityInStock can carry JSON null.
   */
  private val intAdapter: JsonAdapter<Int> =
    moshi.adapter(Int::class.java, emptySet(), "minQuantity")
  private val nullableIntAdapter: JsonAdapter<Int?> =
    moshi.adapter(Int::class.javaObjectType, emptySet(), "maxQuantity")
  private val nullableAvailabilityInfoAdapter: JsonAdapter<AvailabilityInfo?> =
    moshi.adapter(AvailabilityInfo::class.java, emptySet(), "availabilityInfo")
  /**
   * A parameterized List type lets the list adapter decode each element as ImageDTO instead of an
   * untyped value.
   */
  private val listOfImageDTOAdapter: JsonAdapter<List<ImageDTO>> =
    moshi.adapter(TypeUtil.newParameterizedType(List::class.java, ImageDTO::class.java), emptySet(), "images")
  private val listOfAdditionalInfoAdapter: JsonAdapter<List<AdditionalInfo>> = moshi.adapter(
    TypeUtil.newParameterizedType(List::class.java, AdditionalInfo::class.java), emptySet(), "additionalInfos"
  )
  private val subtitlesDTOAdapter: JsonAdapter<SubtitlesDTO> =
    moshi.adapter(SubtitlesDTO::class.java, emptySet(), "portraitLabels")
  private val floatAdapter: JsonAdapter<Float> =
    moshi.adapter(Float::class.java, emptySet(), "factorWeightDisplayer")
  private val booleanAdapter: JsonAdapter<Boolean> =
    moshi.adapter(Boolean::class.java, emptySet(), "canBeAddedToCart")

  /**
   * Lazily cached reflective constructor, used only when availabilityInfo is absent. Two threads
   * may both look it up and both store it. Each call reads it once into a local, so a concurrent
   * write cannot change the instance mid-call.
   */
  @Volatile
  private var constructorRef: Constructor<ArticleDetailDTO>? = null

  /**
   * All locals start null so that "never seen" can be told apart after the loop. Keys may come in
   * any order, and unknown keys are ignored.
   */
  override fun fromJson(reader: JsonReader): ArticleDetailDTO {
    var name: String? = null
    var brand: String? = null
    var sku: String? = null
    var image: ImageDTO? = null
    var pieceDescription: String? = null
    var descriptionShort: String? = null
    var price: ArticlePriceDTO? = null
    var badgeImage: ImageDTO? = null
    var tag: String? = null
    var infoBadge: String? = null
    var badges: BadgesDTO? = null
    var productBadgeText: String? = null
    var minQuantity: Int? = null
    var maxQuantity: Int? = null
    var quantityInStock: Int? = null
    var quantityStepSize: Int? = null
    var volumeLabel: String? = null
    var medicalLabel: String? = null
    var medicalDescription: String? = null
    var availabilityInfo: AvailabilityInfo? = null
    var ageRestriction: String? = null
    var images: List<ImageDTO>? = null
    var depositFee: String? = null
    var crateDepositFee: String? = null
    var depositInfo: String? = null
    var additionalInfos: List<AdditionalInfo>? = null
    var portraitLabels: SubtitlesDTO? = null
    var landscapeLabels: SubtitlesDTO? = null
    var factorWeightDisplayer: Float? = null
    var canBeAddedToCart: Boolean? = null
    // -1 has all 32 bits set, meaning every parameter starts as "use the constructor default".
    // Reading availabilityInfo clears bit 19 only.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // selectName returns -1 without consuming the unmatched name, so both the name and its
          // value must be skipped to keep the reader aligned.
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          // A duplicate key overwrites the earlier value. A JSON null for a required field throws
          // here, with the reader's path, before the rest of the object is read.
          name = stringAdapter.fromJson(reader)
          if (name == null) {
            throw JsonUtil.unexpectedNull("name", "name", reader)
          }
        }
        1 -> {
          brand = nullableStringAdapter.fromJson(reader)
        }
        2 -> {
          sku = stringAdapter.fromJson(reader)
          if (sku == null) {
            throw JsonUtil.unexpectedNull("sku", "sku", reader)
          }
        }
        3 -> {
          image = nullableImageDTOAdapter.fromJson(reader)
        }
        4 -> {
          pieceDescription = stringAdapter.fromJson(reader)
          if (pieceDescription == null) {
            throw JsonUtil.unexpectedNull(
              "pieceDescription", "pieceDescription", reader
            )
          }
        }
        5 -> {
          descriptionShort = nullableStringAdapter.fromJson(reader)
        }
        6 -> {
          price = articlePriceDTOAdapter.fromJson(reader)
          if (price == null) {
            throw JsonUtil.unexpectedNull("price", "price", reader)
          }
        }
        7 -> {
          badgeImage = nullableImageDTOAdapter.fromJson(reader)
        }
        8 -> {
          tag = nullableStringAdapter.fromJson(reader)
        }
        9 -> {
          infoBadge = nullableStringAdapter.fromJson(reader)
        }
        10 -> {
          badges = badgesDTOAdapter.fromJson(reader)
          if (badges == null) {
            throw JsonUtil.unexpectedNull("badges", "badges", reader)
          }
        }
        11 -> {
          productBadgeText = nullableStringAdapter.fromJson(reader)
        }
        12 -> {
          minQuantity = intAdapter.fromJson(reader)
          if (minQuantity == null) {
            throw JsonUtil.unexpectedNull("minQuantity", "minQuantity", reader)
          }
        }
        13 -> {
          maxQuantity = nullableIntAdapter.fromJson(reader)
        }
        14 -> {
          quantityInStock = nullableIntAdapter.fromJson(reader)
        }
        15 -> {
          quantityStepSize = intAdapter.fromJson(reader)
          if (quantityStepSize == null) {
            throw JsonUtil.unexpectedNull(
              "quantityStepSize", "quantityStepSize", reader
            )
          }
        }
        16 -> {
          volumeLabel = nullableStringAdapter.fromJson(reader)
        }
        17 -> {
          medicalLabel = nullableStringAdapter.fromJson(reader)
        }
        18 -> {
          medicalDescription = nullableStringAdapter.fromJson(reader)
        }
        19 -> {
          availabilityInfo = nullableAvailabilityInfoAdapter.fromJson(reader)
          // 0x80000 is 1 shl 19, matching option index 19. Clearing it means the caller supplied a
          // value, and this still holds when that value is JSON null, so an explicit null is kept
          // rather than replaced by a default.
          mask0 = mask0 and 0x80000.inv()
        }
        20 -> {
          ageRestriction = nullableStringAdapter.fromJson(reader)
        }
        21 -> {
          images = listOfImageDTOAdapter.fromJson(reader)
          if (images == null) {
            throw JsonUtil.unexpectedNull("images", "images", reader)
          }
        }
        22 -> {
          depositFee = nullableStringAdapter.fromJson(reader)
        }
        23 -> {
          crateDepositFee = nullableStringAdapter.fromJson(reader)
        }
        24 -> {
          depositInfo = nullableStringAdapter.fromJson(reader)
        }
        25 -> {
          additionalInfos = listOfAdditionalInfoAdapter.fromJson(reader)
          if (additionalInfos == null) {
            throw JsonUtil.unexpectedNull(
              "additionalInfos", "additionalInfos", reader
            )
          }
        }
        26 -> {
          portraitLabels = subtitlesDTOAdapter.fromJson(reader)
          if (portraitLabels == null) {
            throw JsonUtil.unexpectedNull(
              "portraitLabels", "portraitLabels", reader
            )
          }
        }
        27 -> {
          landscapeLabels = subtitlesDTOAdapter.fromJson(reader)
          if (landscapeLabels == null) {
            throw JsonUtil.unexpectedNull(
              "landscapeLabels", "landscapeLabels", reader
            )
          }
        }
        28 -> {
          factorWeightDisplayer = floatAdapter.fromJson(reader)
          if (factorWeightDisplayer == null) {
            throw JsonUtil.unexpectedNull(
              "factorWeightDisplayer", "factorWeightDisplayer", reader
            )
          }
        }
        29 -> {
          canBeAddedToCart = booleanAdapter.fromJson(reader)
          if (canBeAddedToCart == null) {
            throw JsonUtil.unexpectedNull(
              "canBeAddedToCart", "canBeAddedToCart", reader
            )
          }
        }
      }
    }
    // Absence of required keys can only be judged once the whole object has been read. That is why
    // the missingProperty checks come after this call.
    reader.endObject()
    // Only availabilityInfo was present: all defaults can be skipped
    if (mask0 == 0xfff7ffff.toInt()) {
      // Each required value is re-checked because its key may never have appeared. missingProperty
      // reports absence, unlike the unexpectedNull error raised while reading.
      name ?: throw JsonUtil.missingProperty("name", "name", reader)
      sku ?: throw JsonUtil.missingProperty("sku", "sku", reader)
      pieceDescription ?: throw JsonUtil.missingProperty(
        "pieceDescription", "pieceDescription", reader
      )
      price ?: throw JsonUtil.missingProperty("price", "price", reader)
      badges ?: throw JsonUtil.missingProperty("badges", "badges", reader)
      // Example: {"availabilityInfo": null, …} clears bit 19, so mask0 equals 0xfff7ffff and the
      // DTO is built here with availabilityInfo = null, with no reflection.
      return ArticleDetailDTO(
        name = name,
        brand = brand,
        sku = sku,
        image = image,
        pieceDescription = pieceDescription,
        descriptionShort = descriptionShort,
        price = price,
        badgeImage = badgeImage,
        tag = tag,
        infoBadge = infoBadge,
        badges = badges,
        productBadgeText = productBadgeText,
        minQuantity = minQuantity
          ?: throw JsonUtil.missingProperty("minQuantity", "minQuantity", reader),
        maxQuantity = maxQuantity,
        quantityInStock = quantityInStock,
        quantityStepSize = quantityStepSize ?: throw JsonUtil.missingProperty(
          "quantityStepSize", "quantityStepSize", reader
        ),
        volumeLabel = volumeLabel,
        medicalLabel = medicalLabel,
        medicalDescription = medicalDescription,
        availabilityInfo = availabilityInfo,
        ageRestriction = ageRestriction,
        images = images
          ?: throw JsonUtil.missingProperty("images", "images", reader),
        depositFee = depositFee,
        crateDepositFee = crateDepositFee,
        depositInfo = depositInfo,
        additionalInfos = additionalInfos ?: throw JsonUtil.missingProperty(
          "additionalInfos", "additionalInfos", reader
        ),
        portraitLabels = portraitLabels ?: throw JsonUtil.missingProperty(
          "portraitLabels", "portraitLabels", reader
        ),
        landscapeLabels = landscapeLabels ?: throw JsonUtil.missingProperty(
          "landscapeLabels", "landscapeLabels", reader
        ),
        factorWeightDisplayer = factorWeightDisplayer
          ?: throw JsonUtil.missingProperty(
            "factorWeightDisplayer", "factorWeightDisplayer",
            reader
          ),
        canBeAddedToCart = canBeAddedToCart
          ?: throw JsonUtil.missingProperty("canBeAddedToCart", "canBeAddedToCart", reader)
      )
    }
    // Reached when availabilityInfo never appeared. The parameter types must match
    // ArticleDetailDTO's constructor exactly, primitive versus boxed included, or
    // getDeclaredConstructor throws NoSuchMethodException. The last two types are Kotlin's
    // default-argument mask int and marker.
    val localConstructorRef = this.constructorRef
      ?: ArticleDetailDTO::class.java.getDeclaredConstructor(
        String::class.java, String::class.java, String::class.java, ImageDTO::class.java,
        String::class.java, String::class.java, ArticlePriceDTO::class.java, ImageDTO::class.java,
        String::class.java, String::class.java, BadgesDTO::class.java, String::class.java,
        Integer.TYPE, java.lang.Integer::class.java, java.lang.Integer::class.java, Integer.TYPE,
        String::class.java, String::class.java, String::class.java, AvailabilityInfo::class.java,
        String::class.java, List::class.java, String::class.java, String::class.java,
        String::class.java, List::class.java, SubtitlesDTO::class.java, SubtitlesDTO::class.java,
        java.lang.Float.TYPE, java.lang.Boolean.TYPE, Integer.TYPE, JsonUtil.DEFAULT_CONSTRUCTOR_MARKER
      ).also { this.constructorRef = it }
    // Arguments follow the constructor's declaration order. mask0 still has bit 19 set, so Kotlin
    // substitutes availabilityInfo's declared default for the null passed in that slot. The final
    // null fills the marker slot.
    return localConstructorRef.newInstance(
      name ?: throw JsonUtil.missingProperty("name", "name", reader),
      brand,
      sku ?: throw JsonUtil.missingProperty("sku", "sku", reader), image, pieceDescription
        ?: throw JsonUtil.missingProperty(
          "pieceDescription", "pieceDescription", reader
        ), descriptionShort,
      price ?: throw JsonUtil.missingProperty("price", "price", reader), badgeImage, tag, infoBadge,
      badges ?: throw JsonUtil.missingProperty("badges", "badges", reader), productBadgeText, minQuantity
        ?: throw JsonUtil.missingProperty("minQuantity", "minQuantity", reader), maxQuantity,
      quantityInStock,
      quantityStepSize ?: throw JsonUtil.missingProperty(
        "quantityStepSize", "quantityStepSize", reader
      ), volumeLabel, medicalLabel, medicalDescription, availabilityInfo,
      ageRestriction, images
        ?: throw JsonUtil.missingProperty("images", "images", reader), depositFee, crateDepositFee, depositInfo,
      additionalInfos
        ?: throw JsonUtil.missingProperty("additionalInfos", "additionalInfos", reader), portraitLabels
        ?: throw JsonUtil.missingProperty("portraitLabels", "portraitLabels", reader), landscapeLabels
        ?: throw JsonUtil.missingProperty("landscapeLabels", "landscapeLabels", reader),
      factorWeightDisplayer ?: throw JsonUtil.missingProperty(
        "factorWeightDisplayer", "factorWeightDisplayer", reader
      ),
      canBeAddedToCart ?: throw JsonUtil.missingProperty(
        "canBeAddedToCart", "canBeAddedToCart", reader
      ), mask0, null
    )
  }

  /**
   * Writes every property, nullable ones included. Whether a null value appears in the output
   * depends on the writer's serializeNulls setting, not on this method.
   */
  override fun toJson(writer: JsonWriter, value_: ArticleDetailDTO?) {

    // A null DTO is rejected instead of being written as JSON null. Callers needing that must wrap
    // the adapter with nullSafe().
    if (value_ == null) {
      throw NullPointerException(
        "value_ was null! Wrap in .nullSafe() to write nullable values."
      )
    }

    // Names are written in the same order as the options list. fromJson does not depend on that
    // order, but keeping them aligned makes additions easier to check.
    writer.beginObject()
    writer.name("name")
    stringAdapter.toJson(writer, value_.name)
    writer.name("brand")
    nullableStringAdapter.toJson(writer, value_.brand)
    writer.name("sku")
    stringAdapter.toJson(writer, value_.sku)
    writer.name("image")
    nullableImageDTOAdapter.toJson(writer, value_.image)
    writer.name("pieceDescription")
    stringAdapter.toJson(writer, value_.pieceDescription)
    writer.name("descriptionShort")
    nullableStringAdapter.toJson(writer, value_.descriptionShort)
    writer.name("price")
    articlePriceDTOAdapter.toJson(writer, value_.price)
    writer.name("badgeImage")
    nullableImageDTOAdapter.toJson(writer, value_.badgeImage)
    writer.name("tag")
    nullableStringAdapter.toJson(writer, value_.tag)
    writer.name("infoBadge")
    nullableStringAdapter.toJson(writer, value_.infoBadge)
    writer.name("badges")
    badgesDTOAdapter.toJson(writer, value_.badges)
    writer.name("productBadgeText")
    nullableStringAdapter.toJson(writer, value_.productBadgeText)
    writer.name("minQuantity")
    intAdapter.toJson(writer, value_.minQuantity)
    writer.name("maxQuantity")
    nullableIntAdapter.toJson(writer, value_.maxQuantity)
    writer.name("quantityInStock")
    nullableIntAdapter.toJson(writer, value_.quantityInStock)
    writer.name("quantityStepSize")
    intAdapter.toJson(writer, value_.quantityStepSize)
    writer.name("volumeLabel")
    nullableStringAdapter.toJson(writer, value_.volumeLabel)
    writer.name("medicalLabel")
    nullableStringAdapter.toJson(writer, value_.medicalLabel)
    writer.name("medicalDescription")
    nullableStringAdapter.toJson(writer, value_.medicalDescription)
    writer.name("availabilityInfo")
    nullableAvailabilityInfoAdapter.toJson(writer, value_.availabilityInfo)
    writer.name("ageRestriction")
    nullableStringAdapter.toJson(writer, value_.ageRestriction)
    writer.name("images")
    listOfImageDTOAdapter.toJson(writer, value_.images)
    writer.name("depositFee")
    nullableStringAdapter.toJson(writer, value_.depositFee)
    writer.name("crateDepositFee")
    nullableStringAdapter.toJson(writer, value_.crateDepositFee)
    writer.name("depositInfo")
    nullableStringAdapter.toJson(writer, value_.depositInfo)
    writer.name("additionalInfos")
    listOfAdditionalInfoAdapter.toJson(writer, value_.additionalInfos)
    writer.name("portraitLabels")
    subtitlesDTOAdapter.toJson(writer, value_.portraitLabels)
    writer.name("landscapeLabels")
    subtitlesDTOAdapter.toJson(writer, value_.landscapeLabels)
    writer.name("factorWeightDisplayer")
    floatAdapter.toJson(writer, value_.factorWeightDisplayer)
    writer.name("canBeAddedToCart")
    booleanAdapter.toJson(writer, value_.canBeAddedToCart)
    writer.endObject()
  }

  /**
   * Returned in Moshi's descriptions of this adapter, such as debugging output.
   */
  override fun toString(): String = "GeneratedJsonAdapter(ArticleDetailDTO)"
}
