/*
 * Parcels a voucher list with an optional selected index: size, each item, then a 0/1 flag and the
 * index only when set; VoucherDetailCreator reads the same sequence back.
 */
package app.article4

import android.os.Parcel
import android.os.Parcelable

data class VoucherDetail(val vouchers: List<VoucherDetailItem>, val selectedPosition: Int?) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(vouchers.size)
        vouchers.forEach { it.writeToParcel(dest, flags) }
        // Example: two vouchers with selectedPosition 1 write 2, both items, 1, 1; with no
        // selection the stream ends 2, both items, 0.
        if (selectedPosition == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(selectedPosition)
        }
    }

    class VoucherDetailCreator : Parcelable.Creator<VoucherDetail> {

        override fun createFromParcel(parcel: Parcel): VoucherDetail {
            return VoucherDetail(List(parcel.readInt()) { VoucherDetailItem.CREATOR.createFromParcel(parcel) },
                    if (parcel.readInt() != 0)
                        parcel.readInt()
                    else
                        null)
        }

        override fun newArray(size: Int): Array<VoucherDetail?> {
            return arrayOfNulls(size)
        }

    }

    companion object {
        @JvmField
        val CREATOR = VoucherDetailCreator()
    }
}
