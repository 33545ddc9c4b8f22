/*
 * Holds an article's price texts, discount, price kind, currency, validity dates and an optional
 * loyalty price, and moves them through an Android Parcel. Fields are written in declaration
 * order, and the creator reads them back in exactly that order. The nullable discount and the
 * nested loyalty price are prefixed with a 0 or 1 flag. Enums travel as their names, and dates
 * travel as serialized objects.
 */
package app.article4

import android.os.Parcel
import android.os.Parcelable
import java.time.LocalDate

data class ArticlePrice(
    val amount: String?,
    val base: String?,
    val crossed: String?,
    val discountPercent: Int?,
    val type: PriceKind,
    val currencyCode: String,
    val validityStart: LocalDate?,
    val validityEnd: LocalDate?,
    val promotionText: String?,
    val lowestPriceText: String?,
    val info: String?,
    val loyalty: LoyaltyPrice?
) : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(amount)
        parcel.writeString(base)
        parcel.writeString(crossed)

        // A 0 flag marks a missing discount; otherwise a 1 flag is followed by the value, so a
        // discount of 20 writes 1 and then 20.
        if (discountPercent == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(discountPercent)
        }

        // The enum is stored by name, so the reader's valueOf throws if that name is no longer a
        // PriceKind constant.
        parcel.writeString(type.name)
        parcel.writeString(currencyCode)
        parcel.writeSerializable(validityStart)
        parcel.writeSerializable(validityEnd)
        parcel.writeString(promotionText)
        parcel.writeString(lowestPriceText)
        parcel.writeString(info)

        // This uses the same flag scheme as the discount: the loyalty fields follow only when the
        // flag is 1.
        if (loyalty == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            loyalty.writeToParcel(parcel, flags)
        }
    }

    class ArticlePriceCreator : Parcelable.Creator<ArticlePrice> {
        /**
         * Arguments are evaluated in order, matching the write order; each flag read decides
         * whether a second int or the loyalty fields are read next.
         */
        override fun createFromParcel(parcel: Parcel): ArticlePrice = ArticlePrice(
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            if (parcel.readInt() == 0) null else parcel.readInt(),
            PriceKind.valueOf(parcel.readString()!!),
            parcel.readString()!!,
            parcel.readSerializable() as LocalDate?,
            parcel.readSerializable() as LocalDate?,
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            if (parcel.readInt() == 0) null else LoyaltyPrice.CREATOR.createFromParcel(parcel)
        )

        override fun newArray(size: Int): Array<ArticlePrice?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ArticlePrice> = ArticlePriceCreator()
    }

    data class LoyaltyPrice(
        val amount: String,
        val base: String,
        val info: String,
        val showAsMainPrice: Boolean
    ) : Parcelable {
        override fun describeContents(): Int = 0

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(amount)
            parcel.writeString(base)
            parcel.writeString(info)
            // Booleans are written as 1 or 0, and the creator turns any nonzero value back into
            // true.
            parcel.writeInt(if (showAsMainPrice) 1 else 0)
        }

        class LoyaltyPriceCreator : Parcelable.Creator<LoyaltyPrice> {
            override fun createFromParcel(parcel: Parcel): LoyaltyPrice = LoyaltyPrice(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readInt() != 0
            )

            override fun newArray(size: Int): Array<LoyaltyPrice?> = arrayOfNulls(size)
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<LoyaltyPrice> = LoyaltyPriceCreator()
        }
    }
}
