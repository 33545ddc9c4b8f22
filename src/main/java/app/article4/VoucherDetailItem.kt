/*
 * Holds one voucher's display data, including optional images, points, validity dates and cart
 * state, and copies it into an Android Parcel and back. writeToParcel writes the fields in
 * declaration order and VoucherDetailItemCreator reads them in that same order, so any added or
 * moved field must change both sides together. Optional Images and points carry a leading 0 or 1
 * marker, the dates go through Java serialization, and the Booleans are written as Ints.
 */
package app.article4

import android.os.Parcel
import android.os.Parcelable
import java.time.LocalDateTime

data class VoucherDetailItem(
    val id: String?,
    val title: String,
    val description: String?,
    val type: String,
    val image: Image? = null,
    val barcode: Image? = null,
    val finePrintTitle: String? = null,
    val finePrint: String? = null,
    val points: Int? = null,
    val validFrom: LocalDateTime? = null,
    val validUntil: LocalDateTime? = null,
    val existsInCart: Boolean = false,
    val canBeUsedOnline: Boolean = false,
    val disabledReason: String? = null
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        // Nullable strings such as id and description need no marker, because Parcel string writes
        // already encode null.
        out.writeString(id)
        out.writeString(title)
        out.writeString(description)
        out.writeString(type)
        // Nullable values are preceded by a marker: 0 when absent, 1 when present
        if (image == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            // The Image writes its own fields inline, so the reader must call Image.CREATOR right
            // after it sees the 1.
            image.writeToParcel(out, flags)
        }
        if (barcode == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            barcode.writeToParcel(out, flags)
        }
        out.writeString(finePrintTitle)
        out.writeString(finePrint)
        if (points == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(points)
        }
        // LocalDateTime is Serializable, so each date, including a null one, is written as a
        // serialized object.
        out.writeSerializable(validFrom)
        out.writeSerializable(validUntil)
        out.writeInt(if (existsInCart) 1 else 0)
        out.writeInt(if (canBeUsedOnline) 1 else 0)
        out.writeString(disabledReason)
    }

    class VoucherDetailItemCreator : Parcelable.Creator<VoucherDetailItem> {
        override fun createFromParcel(parcel: Parcel): VoucherDetailItem {
            val id = parcel.readString()
            // The title and type properties are non-null, so the !! fails only on a stream that
            // writeToParcel did not produce.
            val title = parcel.readString()!!
            val description = parcel.readString()
            val type = parcel.readString()!!
            val image = if (parcel.readInt() == 0) null else Image.CREATOR.createFromParcel(parcel)
            val barcode =
                if (parcel.readInt() == 0) null else Image.CREATOR.createFromParcel(parcel)
            val finePrintTitle = parcel.readString()
            val finePrint = parcel.readString()
            val points: Int? =
                if (parcel.readInt() == 0) null else parcel.readInt()
            // The nullable cast accepts a null date written by writeSerializable.
            val validFrom = parcel.readSerializable() as LocalDateTime?
            val validUntil = parcel.readSerializable() as LocalDateTime?
            val existsInCart = parcel.readInt() != 0
            // Any nonzero Int reads as true, which matches the 1 written for true.
            val canBeUsedOnline = parcel.readInt() != 0
            val disabledReason = parcel.readString()
            return VoucherDetailItem(
                id,
                title,
                description,
                type,
                image,
                barcode,
                finePrintTitle,
                finePrint,
                points,
                validFrom,
                validUntil,
                existsInCart,
                canBeUsedOnline,
                disabledReason
            )
        }

        override fun newArray(size: Int): Array<VoucherDetailItem?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<VoucherDetailItem> = VoucherDetailItemCreator()
    }
}
