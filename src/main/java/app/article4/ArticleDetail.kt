/*
 * Carries one article's full detail data across Android Parcel boundaries. writeToParcel flattens
 * every field in a fixed sequence, and ArticleDetailCreator.createFromParcel reads that same
 * sequence back into a new instance. The two must change together: a field added, removed or moved
 * in one but not the other shifts every later read. Nested objects and lists hand off to their own
 * writeToParcel and CREATOR. toDraft maps the detail onto a smaller Article.
 */
package app.article4

import android.os.Parcel
import android.os.Parcelable
import digital.riag.appsolution.models.response.AvailabilityInfo

/**
 * Nullable strings rely on Parcel.writeString and readString carrying null themselves. Nullable
 * ints, objects and booleans get an explicit 0/1 presence flag before their value.
 */
data class ArticleDetail(
        val name: String,
        val brand: String?,
        val sku: String,
        val image: Image?,
        val pieceDescription: String,
        val descriptionShort: String?,
        val price: ArticlePrice,
        val badges: ArticleBadges?,
        val productBadgeText: String?,
        val tag: String?,
        val infoBadge: String?,
        val minQuantity: Int,
        val maxQuantity: Int?,
        val quantityInStock: Int?,
        val quantityStepSize: Int,
        val volumeLabel: String,
        val quantity: Int = 0,
        val shoppingListQuantity: Int = 0,
        val medicalLabel: String?,
        val medicalDescription: String?,
        val availabilityInfo: AvailabilityInfo?,
        val canBeAddedToCart: Boolean = true,
        val ageRestriction: String?,
        val images: List<Image> = listOf(),
        val depositFee: String? = null,
        val crateDepositFee: String? = null,
        val depositInfo: String? = null,
        val additionalInfos: List<ArticleDetailAdditionalInfo> = listOf(),
        val factorWeightDisplayer: Float,
        val isFavorite: Boolean? = null
) : Parcelable {

    /**
     * The first twenty-one values are passed by position, so they must stay in the order of
     * Article's constructor parameters; from ageRestriction on they are named. productBadgeText,
     * images, depositFee, crateDepositFee, depositInfo and additionalInfos are not passed from
     * here.
     */
    fun toDraft() = Article(name, brand, sku, image, pieceDescription, descriptionShort, price, badges,
            tag, infoBadge, minQuantity, maxQuantity, quantityInStock, quantityStepSize, volumeLabel, quantity, shoppingListQuantity,
            medicalLabel, medicalDescription, availabilityInfo, canBeAddedToCart, ageRestriction = ageRestriction,
            factorWeightDisplayer = factorWeightDisplayer, isFavorite = isFavorite)

    /**
     * Zero declares that the parcel holds no file descriptors or other special objects.
     */
    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(name)
        dest.writeString(brand)
        dest.writeString(sku)
        // Presence flag: 0 means null and nothing follows, while 1 means the image's own fields
        // follow, read back through Image.CREATOR.
        if (image == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            image.writeToParcel(dest, flags)
        }
        dest.writeString(pieceDescription)
        dest.writeString(descriptionShort)
        price.writeToParcel(dest, flags)
        if (badges == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            badges.writeToParcel(dest, flags)
        }
        dest.writeString(productBadgeText)
        dest.writeString(tag)
        dest.writeString(infoBadge)
        dest.writeInt(minQuantity)
        // For example, maxQuantity 5 writes 1 then 5, while null writes only 0, so the reader
        // takes a second int only when the flag is non-zero.
        if (maxQuantity == null) dest.writeInt(0) else { dest.writeInt(1); dest.writeInt(maxQuantity) }
        if (quantityInStock == null) dest.writeInt(0) else { dest.writeInt(1); dest.writeInt(quantityInStock) }
        dest.writeInt(quantityStepSize)
        dest.writeString(volumeLabel)
        dest.writeInt(quantity)
        dest.writeInt(shoppingListQuantity)
        dest.writeString(medicalLabel)
        dest.writeString(medicalDescription)
        if (availabilityInfo == null) dest.writeInt(0) else { dest.writeInt(1); availabilityInfo.writeToParcel(dest, flags) }
        // Booleans travel as ints, and the reader treats any non-zero value as true.
        dest.writeInt(if (canBeAddedToCart) 1 else 0)
        dest.writeString(ageRestriction)
        // The count goes first, then each element's fields with no type information, so the reader
        // knows how many times to call Image.CREATOR; an empty list writes just 0.
        dest.writeInt(images.size)
        images.forEach { it.writeToParcel(dest, flags) }
        dest.writeString(depositFee)
        dest.writeString(crateDepositFee)
        dest.writeString(depositInfo)
        dest.writeInt(additionalInfos.size)
        additionalInfos.forEach { it.writeToParcel(dest, flags) }
        dest.writeFloat(factorWeightDisplayer)
        // Three states need up to two ints: null writes 0, false writes 1 then 0, and true writes
        // 1 then 1.
        if (isFavorite == null) dest.writeInt(0)
        else {
            dest.writeInt(1)
            dest.writeInt(if (isFavorite) 1 else 0)
        }
    }

    class ArticleDetailCreator : Parcelable.Creator<ArticleDetail> {
        /**
         * Kotlin evaluates these named arguments top to bottom, which keeps the reads in the exact
         * order writeToParcel wrote them.
         */
        override fun createFromParcel(src: Parcel) = ArticleDetail(
                name = src.readString(),
                brand = src.readString(),
                sku = src.readString(),
                image = if (src.readInt() == 0) null else Image.CREATOR.createFromParcel(src),
                pieceDescription = src.readString(),
                descriptionShort = src.readString(),
                price = ArticlePrice.CREATOR.createFromParcel(src),
                badges = if (src.readInt() == 0) null else ArticleBadges.CREATOR.createFromParcel(src),
                productBadgeText = src.readString(),
                tag = src.readString(),
                infoBadge = src.readString(),
                minQuantity = src.readInt(),
                maxQuantity = if (src.readInt() == 0) null else src.readInt(),
                quantityInStock = if (src.readInt() == 0) null else src.readInt(),
                quantityStepSize = src.readInt(),
                volumeLabel = src.readString(),
                quantity = src.readInt(),
                shoppingListQuantity = src.readInt(),
                medicalLabel = src.readString(),
                medicalDescription = src.readString(),
                availabilityInfo = if (src.readInt() == 0) null else AvailabilityInfo.CREATOR.createFromParcel(src),
                canBeAddedToCart = src.readInt() != 0,
                ageRestriction = src.readString(),
                images = (0 until src.readInt()).map { Image.CREATOR.createFromParcel(src) },
                depositFee = src.readString(),
                crateDepositFee = src.readString(),
                depositInfo = src.readString(),
                additionalInfos = (0 until src.readInt()).map { ArticleDetailAdditionalInfo.CREATOR.createFromParcel(src) },
                factorWeightDisplayer = src.readFloat(),
                isFavorite = if (src.readInt() == 0) null else src.readInt() != 0
        )

        override fun newArray(size: Int): Array<ArticleDetail?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ArticleDetail> = ArticleDetailCreator()
    }
}
