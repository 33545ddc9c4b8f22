/*
 * Converts ArticleDTO to and from JSON with Moshi, using one key per constructor property. The
 * delegate adapters for each type are fetched once from the Moshi instance and shared by every
 * property of that type. toJson writes all 26 keys in a fixed order. fromJson reads keys in any
 * order into local variables and records in a bit mask which defaulted properties appeared. It
 * then either calls the constructor directly or, when some defaulted keys were absent, calls
 * Kotlin's synthetic defaults constructor through reflection, which is looked up on first need and
 * cached in a volatile field.
 */
package digital.riag.appsolution.models.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import jsonutil.JsonUtil
import java.lang.reflect.Constructor

@Suppress("unused")
class ArticleDTOJsonAdapter(moshi: Moshi) : JsonAdapter<ArticleDTO>() {
    /**
     * selectName returns a matched key's position in this list, so each entry's index must stay
     * equal to its when branch in fromJson and to the bit it clears in mask0; for example
     * "depositFee" sits at index 24 and clears bit 24.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("name", "brand", "sku", "image", "pieceDescription", "descriptionShort", "price", "badgeImage", "badges", "tag", "infoBadge", "minQuantity", "maxQuantity", "quantityInStock", "quantityStepSize", "volumeLabel", "medicalLabel", "medicalDescription", "availabilityInfo", "ageRestriction", "portraitLabels", "landscapeLabels", "factorWeightDisplayer", "canBeAddedToCart", "depositFee", "depositInfo")

    /**
     * Each delegate is reused for every property of the same type; for example, stringAdapter
     * serves name, sku and pieceDescription. The last argument is the property name Moshi reports
     * in lookup errors.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "name")
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "brand")
    private val nullableImageDTOAdapter: JsonAdapter<ImageDTO?> = moshi.adapter(ImageDTO::class.java, emptySet(), "image")
    private val articlePriceDTOAdapter: JsonAdapter<ArticlePriceDTO> = moshi.adapter(ArticlePriceDTO::class.java, emptySet(), "price")
    private val badgesDTOAdapter: JsonAdapter<BadgesDTO> = moshi.adapter(BadgesDTO::class.java, emptySet(), "badges")
    /**
     * Int::class.java is the primitive int, while javaObjectType below is the boxed Integer;
     * intAdapter is used for minQuantity and quantityStepSize, which fromJson treats as non-null,
     * and nullableIntAdapter for the two nullable counts.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "minQuantity")
    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(), "maxQuantity")
    private val nullableAvailabilityInfoAdapter: JsonAdapter<AvailabilityInfo?> = moshi.adapter(AvailabilityInfo::class.java, emptySet(), "availabilityInfo")
    private val subtitlesDTOAdapter: JsonAdapter<SubtitlesDTO> = moshi.adapter(SubtitlesDTO::class.java, emptySet(), "portraitLabels")
    private val floatAdapter: JsonAdapter<Float> = moshi.adapter(Float::class.java, emptySet(), "factorWeightDisplayer")
    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java, emptySet(), "canBeAddedToCart")

    @Volatile
    private var constructorRef: Constructor<ArticleDTO>? = null

    /**
     * Rejects a null value with NullPointerException instead of writing JSON null; otherwise each
     * property goes through its type's delegate in the same order as options, with null properties
     * handed to the nullable delegates.
     */
    override fun toJson(writer: JsonWriter, value: ArticleDTO?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Each name call must be followed by exactly one value write before the next name, and
        // endObject closes what beginObject opened.
        writer.beginObject()
        writer.name("name")
        stringAdapter.toJson(writer, value.name)
        writer.name("brand")
        nullableStringAdapter.toJson(writer, value.brand)
        writer.name("sku")
        stringAdapter.toJson(writer, value.sku)
        writer.name("image")
        nullableImageDTOAdapter.toJson(writer, value.image)
        writer.name("pieceDescription")
        stringAdapter.toJson(writer, value.pieceDescription)
        writer.name("descriptionShort")
        nullableStringAdapter.toJson(writer, value.descriptionShort)
        writer.name("price")
        articlePriceDTOAdapter.toJson(writer, value.price)
        writer.name("badgeImage")
        nullableImageDTOAdapter.toJson(writer, value.badgeImage)
        writer.name("badges")
        badgesDTOAdapter.toJson(writer, value.badges)
        writer.name("tag")
        nullableStringAdapter.toJson(writer, value.tag)
        writer.name("infoBadge")
        nullableStringAdapter.toJson(writer, value.infoBadge)
        writer.name("minQuantity")
        intAdapter.toJson(writer, value.minQuantity)
        writer.name("maxQuantity")
        nullableIntAdapter.toJson(writer, value.maxQuantity)
        writer.name("quantityInStock")
        nullableIntAdapter.toJson(writer, value.quantityInStock)
        writer.name("quantityStepSize")
        intAdapter.toJson(writer, value.quantityStepSize)
        writer.name("volumeLabel")
        nullableStringAdapter.toJson(writer, value.volumeLabel)
        writer.name("medicalLabel")
        nullableStringAdapter.toJson(writer, value.medicalLabel)
        writer.name("medicalDescription")
        nullableStringAdapter.toJson(writer, value.medicalDescription)
        writer.name("availabilityInfo")
        nullableAvailabilityInfoAdapter.toJson(writer, value.availabilityInfo)
        writer.name("ageRestriction")
        nullableStringAdapter.toJson(writer, value.ageRestriction)
        writer.name("portraitLabels")
        subtitlesDTOAdapter.toJson(writer, value.portraitLabels)
        writer.name("landscapeLabels")
        subtitlesDTOAdapter.toJson(writer, value.landscapeLabels)
        writer.name("factorWeightDisplayer")
        floatAdapter.toJson(writer, value.factorWeightDisplayer)
        writer.name("canBeAddedToCart")
        booleanAdapter.toJson(writer, value.canBeAddedToCart)
        writer.name("depositFee")
        nullableStringAdapter.toJson(writer, value.depositFee)
        writer.name("depositInfo")
        nullableStringAdapter.toJson(writer, value.depositInfo)
        writer.endObject()
    }

    /**
     * Every property starts as null and is filled from whichever keys appear. An explicit JSON
     * null for a non-null property fails as soon as it is read, while keys that never appear are
     * checked only after the object closes.
     */
    override fun fromJson(reader: JsonReader): ArticleDTO {
        var name: String? = null
        var brand: String? = null
        var sku: String? = null
        var image: ImageDTO? = null
        var pieceDescription: String? = null
        var descriptionShort: String? = null
        var price: ArticlePriceDTO? = null
        var badgeImage: ImageDTO? = null
        var badges: BadgesDTO? = null
        var tag: String? = null
        var infoBadge: String? = null
        var minQuantity: Int? = null
        var maxQuantity: Int? = null
        var quantityInStock: Int? = null
        var quantityStepSize: Int? = null
        var volumeLabel: String? = null
        var medicalLabel: String? = null
        var medicalDescription: String? = null
        var availabilityInfo: AvailabilityInfo? = null
        var ageRestriction: String? = null
        var portraitLabels: SubtitlesDTO? = null
        var landscapeLabels: SubtitlesDTO? = null
        var factorWeightDisplayer: Float? = null
        // Unlike the others this starts as false: when the key is absent, that boxed false fills
        // the primitive boolean slot of the defaults constructor, and because bit 23 of mask0
        // stays set, the constructor ignores it and applies the property's own default.
        var canBeAddedToCart: Boolean? = false
        var depositFee: String? = null
        var depositInfo: String? = null

        reader.beginObject()
        // All bits set means every defaulted property is still absent. Reading the key for
        // constructor parameter n clears bit n, and only parameters 18 to 21 and 23 to 25 do so;
        // the final value is passed as the defaults mask.
        var mask0 = -1
        while (reader.hasNext()) {
            // A repeated key is read again and its later value replaces the earlier one; its mask
            // bit is already cleared, so clearing it again changes nothing.
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Keys outside options are consumed together with their whole value, nested
                    // objects included, so extra fields do not stop parsing.
                    reader.skipValue()
                }
                0 -> {
                    name = stringAdapter.fromJson(reader)
                    if (name == null) {
                        // The error carries the property name and the reader's path; an absent key
                        // is reported only after the loop, through missingProperty.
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
                        throw JsonUtil.unexpectedNull("pieceDescription", "pieceDescription", reader)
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
                    badges = badgesDTOAdapter.fromJson(reader)
                    if (badges == null) {
                        throw JsonUtil.unexpectedNull("badges", "badges", reader)
                    }
                }
                9 -> {
                    tag = nullableStringAdapter.fromJson(reader)
                }
                10 -> {
                    infoBadge = nullableStringAdapter.fromJson(reader)
                }
                11 -> {
                    minQuantity = intAdapter.fromJson(reader)
                    if (minQuantity == null) {
                        throw JsonUtil.unexpectedNull("minQuantity", "minQuantity", reader)
                    }
                }
                12 -> {
                    maxQuantity = nullableIntAdapter.fromJson(reader)
                }
                13 -> {
                    quantityInStock = nullableIntAdapter.fromJson(reader)
                }
                14 -> {
                    quantityStepSize = intAdapter.fromJson(reader)
                    if (quantityStepSize == null) {
                        throw JsonUtil.unexpectedNull("quantityStepSize", "quantityStepSize", reader)
                    }
                }
                15 -> {
                    volumeLabel = nullableStringAdapter.fromJson(reader)
                }
                16 -> {
                    medicalLabel = nullableStringAdapter.fromJson(reader)
                }
                17 -> {
                    medicalDescription = nullableStringAdapter.fromJson(reader)
                }
                18 -> {
                    availabilityInfo = nullableAvailabilityInfoAdapter.fromJson(reader)
                    // Bit 18 is cleared even when the value read is null, so an explicit null
                    // stays null instead of being replaced by the property's default.
                    mask0 = mask0 and 0xfffbffff.toInt()
                }
                19 -> {
                    ageRestriction = nullableStringAdapter.fromJson(reader)
                    // The same kind of mask written in decimal: -524289 has every bit set except
                    // bit 19, the position of ageRestriction.
                    mask0 = mask0 and -524289
                }
                20 -> {
                    portraitLabels = subtitlesDTOAdapter.fromJson(reader)
                    if (portraitLabels == null) {
                        throw JsonUtil.unexpectedNull("portraitLabels", "portraitLabels", reader)
                    }

                    // The bit is cleared only after the null check passes, so a null
                    // portraitLabels never reaches either constructor call.
                    mask0 = mask0 and 0xffefffff.toInt()
                }
                21 -> {
                    landscapeLabels = subtitlesDTOAdapter.fromJson(reader)
                    if (landscapeLabels == null) {
                        throw JsonUtil.unexpectedNull("landscapeLabels", "landscapeLabels", reader)
                    }

                    mask0 = mask0 and 0xffdfffff.toInt()
                }
                22 -> {
                    // No mask bit is cleared here: factorWeightDisplayer is required, so its
                    // absence fails with missingProperty on both constructor paths, and bit 22
                    // stays set in every outcome.
                    factorWeightDisplayer = floatAdapter.fromJson(reader)
                    if (factorWeightDisplayer == null) {
                        throw JsonUtil.unexpectedNull("factorWeightDisplayer", "factorWeightDisplayer", reader)
                    }
                }
                23 -> {
                    canBeAddedToCart = booleanAdapter.fromJson(reader)
                    if (canBeAddedToCart == null) {
                        throw JsonUtil.unexpectedNull("canBeAddedToCart", "canBeAddedToCart", reader)
                    }

                    mask0 = mask0 and 0xff7fffff.toInt()
                }
                24 -> {
                    depositFee = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfeffffff.toInt()
                }
                25 -> {
                    depositInfo = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfdffffff.toInt()
                }
            }
        }
        reader.endObject()

        // 0xfc43ffff is -1 with bits 18 to 21 and 23 to 25 cleared, which happens only when all
        // seven defaulted keys were read. For example, a response without depositInfo leaves bit
        // 25 set, so the comparison fails and the reflective path below runs.
        if (mask0 == 0xfc43ffff.toInt()) {
            // The casts cannot fail here, because reaching this branch means both label keys and
            // canBeAddedToCart were read and passed their null checks; missing required keys still
            // throw missingProperty.
            @Suppress("UNCHECKED_CAST")
            return ArticleDTO (
                name = name ?: throw JsonUtil.missingProperty("name", "name", reader),
                brand = brand,
                sku = sku ?: throw JsonUtil.missingProperty("sku", "sku", reader),
                image = image,
                pieceDescription = pieceDescription ?: throw JsonUtil.missingProperty("pieceDescription", "pieceDescription", reader),
                descriptionShort = descriptionShort,
                price = price ?: throw JsonUtil.missingProperty("price", "price", reader),
                badgeImage = badgeImage,
                badges = badges ?: throw JsonUtil.missingProperty("badges", "badges", reader),
                tag = tag,
                infoBadge = infoBadge,
                minQuantity = minQuantity ?: throw JsonUtil.missingProperty("minQuantity", "minQuantity", reader),
                maxQuantity = maxQuantity,
                quantityInStock = quantityInStock,
                quantityStepSize = quantityStepSize ?: throw JsonUtil.missingProperty("quantityStepSize", "quantityStepSize", reader),
                volumeLabel = volumeLabel,
                medicalLabel = medicalLabel,
                medicalDescription = medicalDescription,
                availabilityInfo = availabilityInfo,
                ageRestriction = ageRestriction,
                portraitLabels = portraitLabels as SubtitlesDTO,
                landscapeLabels = landscapeLabels as SubtitlesDTO,
                factorWeightDisplayer = factorWeightDisplayer ?: throw JsonUtil.missingProperty("factorWeightDisplayer", "factorWeightDisplayer", reader),
                canBeAddedToCart = canBeAddedToCart as Boolean,
                depositFee = depositFee,
                depositInfo = depositInfo
            )
        }

        // Some defaulted properties were absent: use the synthetic constructor that takes the mask
        val localConstructor: Constructor<ArticleDTO> = this.constructorRef ?:
        ArticleDTO::class.java.getDeclaredConstructor(
            String::class.java, String::class.java, String::class.java,
            ImageDTO::class.java, String::class.java, String::class.java,
            ArticlePriceDTO::class.java, ImageDTO::class.java, BadgesDTO::class.java,
            String::class.java, String::class.java, Int::class.java,
            Int::class.javaObjectType, Int::class.javaObjectType, Int::class.javaPrimitiveType,
            String::class.java, String::class.java, String::class.java,
            AvailabilityInfo::class.java, String::class.java, SubtitlesDTO::class.java,
            SubtitlesDTO::class.java, Float::class.javaPrimitiveType, Boolean::class.javaPrimitiveType,
            String::class.java, String::class.java, Int::class.javaPrimitiveType,
            JsonUtil.DEFAULT_CONSTRUCTOR_MARKER
        ).also { this.constructorRef = it }

        // The lookup above lists the 26 property types, then an int for the mask and the marker
        // class; the arguments follow that order, ending with mask0 and null for the marker. With
        // only depositFee and depositInfo missing, mask0 is 0xff43ffff: bits 24 and 25 stay set,
        // so those two null arguments are replaced by the property defaults.
        return localConstructor.newInstance(
            name ?: throw JsonUtil.missingProperty("name", "name", reader),
            brand,
            sku ?: throw JsonUtil.missingProperty("sku", "sku", reader),
            image,
            pieceDescription ?: throw JsonUtil.missingProperty("pieceDescription", "pieceDescription", reader),
            descriptionShort,
            price ?: throw JsonUtil.missingProperty("price", "price", reader),
            badgeImage,
            badges ?: throw JsonUtil.missingProperty("badges", "badges", reader),
            tag,
            infoBadge,
            minQuantity ?: throw JsonUtil.missingProperty("minQuantity", "minQuantity", reader),
            maxQuantity,
            quantityInStock,
            quantityStepSize ?: throw JsonUtil.missingProperty("quantityStepSize", "quantityStepSize", reader),
            volumeLabel,
            medicalLabel,
            medicalDescription,
            availabilityInfo,
            ageRestriction,
            portraitLabels,
            landscapeLabels,
            factorWeightDisplayer ?: throw JsonUtil.missingProperty("factorWeightDisplayer", "factorWeightDisplayer", reader),
            canBeAddedToCart,
            depositFee,
            depositInfo,
            mask0,
            null
        )
    }

    /**
     * Returns the fixed text GeneratedJsonAdapter(ArticleDTO), naming only the target type and no
     * adapter state.
     */
    override fun toString(): String = buildString(32) { append("GeneratedJsonAdapter(").append("ArticleDTO").append(')') }
}
