/*
 * Reads and writes CartItemDTO JSON through Moshi, handing each property to a per-type adapter
 * built from the Moshi instance. fromJson matches the object's names against a fixed option table
 * and stores values in locals. It also keeps a bit mask that records whether the one defaulted
 * parameter, isUnpublishedProduct, appeared. When it did, the data class constructor is called
 * directly. Otherwise a synthetic constructor, found by reflection and then cached, receives the
 * mask so the class's own default applies. toJson writes every property back in declaration order.
 */
package digital.riag.appsolution.models.ecom.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import digital.riag.appsolution.models.response.ArticleDTO
import jsonutil.JsonUtil
import jsonutil.JsonUtil.missingProperty
import jsonutil.JsonUtil.unexpectedNull
import java.lang.reflect.Constructor

/**
 * Generated Moshi adapter for [CartItemDTO], providing JSON mapping of its properties.
 *
 * Implements [JsonAdapter] and [toString].
 */
class CartItemDTOJsonAdapter(moshi: Moshi) : JsonAdapter<CartItemDTO>() {


    @Volatile
    private
    /**
     * Cached synthetic constructor, looked up only the first time a payload lacks
     * isUnpublishedProduct. It is volatile so a lookup stored on one thread is seen by others. Two
     * threads on a first call may each look it up and store it.
     */
    var constructorRef: Constructor<CartItemDTO>? = null

    /**
     * Adapter implementation for [CartItemDTO] parsing JSON from a reader.
     */
    override fun fromJson(reader: JsonReader): CartItemDTO = reader.run {
        // Required properties start null so an absent key can be told apart and reported once the
        // object is built.
        var lineItemId: String? = null
        var quantity: Long? = null
        var description: String? = null
        var unitPrice: Double? = null
        var unitPriceText: String? = null
        var price: Double? = null
        var priceText: String? = null
        var isDiscountedPrice: Boolean? = null
        var savings: Double? = null
        var depositFee: String? = null
        var crateDepositFee: String? = null
        var product: ArticleDTO? = null
        // Starts at the data class default, so the value passed on the synthetic path is false;
        // that constructor uses its own default there anyway because the mask bit stays set.
        var isUnpublishedProduct: Boolean? = false

        // Every bit starts set, each meaning "use the default" for its parameter position; only
        // bit 12 (0x1000), the thirteenth parameter isUnpublishedProduct, is ever cleared.
        var mask0 = -1
        beginObject()
        while (hasNext()) {
            // selectName returns the key's index in options, or -1 for a name not listed there. A
            // repeated key overwrites the earlier local, so the last value wins.
            flat@ when (selectName(options)) {
                -1 -> {
                    // Unknown name, skip.
                    skipName()
                    // Skipping both the name and the value leaves the reader at the next property,
                    // so unlisted fields do not stop parsing.
                    skipValue()
                }

                // An explicit JSON null for a required property fails here with unexpectedNull; an
                // absent key is caught later by missingProperty.
                0 -> lineItemId = stringAdapter.fromJson(reader) ?: throw unexpectedNull(
                    "lineItemId",
                    "lineItemId",
                    reader
                )

                // Nullable properties accept JSON null and stay null when their key is absent.
                1 -> quantity = nullableLongAdapter.fromJson(reader)
                2 -> description = nullableStringAdapter.fromJson(reader)
                3 -> unitPrice = nullableDoubleAdapter.fromJson(reader)
                4 -> unitPriceText = nullableStringAdapter.fromJson(reader)
                5 -> price = nullableDoubleAdapter.fromJson(reader)
                6 -> priceText = nullableStringAdapter.fromJson(reader)
                7 -> isDiscountedPrice = booleanAdapter.fromJson(reader) ?: throw unexpectedNull(
                    "isDiscountedPrice",
                    "isDiscountedPrice",
                    reader
                )

                8 -> savings = nullableDoubleAdapter.fromJson(reader)
                9 -> depositFee = nullableStringAdapter.fromJson(reader)
                10 -> crateDepositFee = nullableStringAdapter.fromJson(reader)
                11 -> product = articleDTOAdapter.fromJson(reader) ?: throw unexpectedNull(
                    "product",
                    "product",
                    reader
                )

                12 -> {
                    isUnpublishedProduct =
                        booleanAdapter.fromJson(reader) ?: throw unexpectedNull(
                            "isUnpublishedProduct",
                            "isUnpublishedProduct",
                            reader
                        )
                    // Clearing bit 12 records that the key was present: -1 with 0x1000 removed
                    // gives 0xffffefff, the value the build step tests for.
                    mask0 = mask0 and 0x1000.inv()
                }


                else -> {

                }
            }
        }
        endObject()

        // Example: a payload containing isUnpublishedProduct leaves mask0 at 0xffffefff and takes
        // the direct call. Without that key mask0 stays -1, so the synthetic constructor fills in
        // false.
        if (mask0 == 0xffffefff.toInt()) {
            @Suppress("UNCHECKED_CAST")
            return CartItemDTO(
                lineItemId = lineItemId ?: throw missingProperty(
                    "lineItemId",
                    "lineItemId",
                    reader
                ),
                quantity = quantity,
                description = description,
                unitPrice = unitPrice,
                unitPriceText = unitPriceText,
                price = price,
                priceText = priceText,
                isDiscountedPrice = isDiscountedPrice ?: throw missingProperty(
                    "isDiscountedPrice",
                    "isDiscountedPrice",
                    reader
                ),
                savings = savings,
                depositFee = depositFee,
                crateDepositFee = crateDepositFee,
                product = product ?: throw missingProperty("product", "product", reader),
                isUnpublishedProduct = isUnpublishedProduct!!

            )
        } else {
            // The parameter types must mirror CartItemDTO's constructor order: boxed Long and
            // Double for the nullable numbers, primitive boolean for the two flags, then the Int
            // mask and the marker type. Adding or reordering a property means updating this list,
            // the arguments below, the option table and the when branches.
            val localConstructor: Constructor<CartItemDTO> = this@CartItemDTOJsonAdapter.constructorRef ?: CartItemDTO::class.java.getDeclaredConstructor(
                String::class.java, Long::class.javaObjectType, String::class.java, Double::class.javaObjectType,
                String::class.java, Double::class.javaObjectType, String::class.java, Boolean::class.javaPrimitiveType,
                Double::class.javaObjectType, String::class.java, String::class.java, ArticleDTO::class.java,
                Boolean::class.javaPrimitiveType,
                Int::class.javaPrimitiveType, JsonUtil.DEFAULT_CONSTRUCTOR_MARKER
            )
                .also { this@CartItemDTOJsonAdapter.constructorRef = it }
            // Required properties are still checked on this path, since the mask covers only the
            // defaulted one; the trailing null fills the marker parameter.
            return localConstructor.newInstance(
                lineItemId ?: throw missingProperty("lineItemId", "lineItemId", reader),
                quantity,
                description,
                unitPrice,
                unitPriceText,
                price,
                priceText,
                isDiscountedPrice ?: throw missingProperty(
                    "isDiscountedPrice",
                    "isDiscountedPrice",
                    reader
                ),
                savings,
                depositFee,
                crateDepositFee,
                product ?: throw missingProperty("product", "product", reader),
                isUnpublishedProduct,
                mask0,
                null,
            )
        }
    }

    /**
     * A null item is rejected here; writing nulls needs the nullSafe() wrapper named in the
     * message.
     */
    override fun toJson(writer: JsonWriter, value_: CartItemDTO?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.run {
            // All thirteen properties are written, including the deprecated unitPrice and price,
            // in the same order as the option table.
            beginObject()
            // Write properties 
            writer.name("lineItemId")
            stringAdapter.toJson(writer, value_.lineItemId)
            writer.name("quantity")
            nullableLongAdapter.toJson(writer, value_.quantity)
            writer.name("description")
            nullableStringAdapter.toJson(writer, value_.description)
            writer.name("unitPrice")
            nullableDoubleAdapter.toJson(writer, value_.unitPrice)
            writer.name("unitPriceText")
            nullableStringAdapter.toJson(writer, value_.unitPriceText)
            writer.name("price")
            nullableDoubleAdapter.toJson(writer, value_.price)
            writer.name("priceText")
            nullableStringAdapter.toJson(writer, value_.priceText)
            writer.name("isDiscountedPrice")
            booleanAdapter.toJson(writer, value_.isDiscountedPrice)
            writer.name("savings")
            nullableDoubleAdapter.toJson(writer, value_.savings)
            writer.name("depositFee")
            nullableStringAdapter.toJson(writer, value_.depositFee)
            writer.name("crateDepositFee")
            nullableStringAdapter.toJson(writer, value_.crateDepositFee)
            writer.name("product")
            articleDTOAdapter.toJson(writer, value_.product)
            writer.name("isUnpublishedProduct")
            booleanAdapter.toJson(writer, value_.isUnpublishedProduct)
            endObject()
        }
    }

    override fun toString(): String = "GeneratedJsonAdapter(CartItemDTO)"


    /**
     * Name order fixes the indexes used by fromJson's when branches, so inserting a name shifts
     * every later branch.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of(
            "lineItemId", "quantity", "description", "unitPrice", "unitPriceText", "price",
            "priceText", "isDiscountedPrice", "savings", "depositFee", "crateDepositFee", "product",
            "isUnpublishedProduct", 
        )
    /**
     * One adapter is kept per JSON type; nullableStringAdapter serves all five optional strings,
     * and nullableDoubleAdapter serves all three optional numbers.
     */
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "lineItemId")
    private val nullableLongAdapter: JsonAdapter<Long?> =
        moshi.adapter(Long::class.javaObjectType, emptySet(), "quantity")
    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "description")
    private val nullableDoubleAdapter: JsonAdapter<Double?> =
        moshi.adapter(Double::class.javaObjectType, emptySet(), "unitPrice")
    /**
     * This primitive boolean adapter serves both isDiscountedPrice and isUnpublishedProduct.
     */
    private val booleanAdapter: JsonAdapter<Boolean> =
        moshi.adapter(Boolean::class.javaPrimitiveType, emptySet(), "isDiscountedPrice")
    private val articleDTOAdapter: JsonAdapter<ArticleDTO> =
        moshi.adapter(ArticleDTO::class.java, emptySet(), "product")


}
