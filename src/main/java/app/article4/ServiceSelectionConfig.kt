/*
 * Holds whether service selection is mandatory and an interaction interval. Both are stored as two
 * ints in an Android Parcel and read back in the same order.
 */
package app.article4

import android.os.Parcel
import android.os.Parcelable

data class ServiceSelectionConfig(
    val mandatory: Boolean,
    val interactionInterval: Int
) : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // True is written as 1 and false as 0; the creator reads any nonzero int as true.
        parcel.writeInt(if (mandatory) 1 else 0)
        parcel.writeInt(interactionInterval)
    }

    class ServiceSelectionConfigCreator : Parcelable.Creator<ServiceSelectionConfig> {
        override fun createFromParcel(parcel: Parcel): ServiceSelectionConfig = ServiceSelectionConfig(
            parcel.readInt() != 0,
            parcel.readInt()
        )

        override fun newArray(size: Int): Array<ServiceSelectionConfig?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ServiceSelectionConfig> = ServiceSelectionConfigCreator()
    }
}
