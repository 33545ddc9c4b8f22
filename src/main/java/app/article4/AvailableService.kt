package app.article4

import android.os.Parcel
import android.os.Parcelable

/** A way the shop hands over orders, as offered by its configuration. */
enum class AvailableService : Parcelable {
    DELIVERY,
    CLICK_AND_COLLECT;

    override fun describeContents(): Int = 0

    /**
     * Written by name, not ordinal, so reordering constants keeps parcels readable but renaming
     * one breaks them.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) = dest.writeString(name)

    companion object CREATOR : Parcelable.Creator<AvailableService> {
        // A null name fails on !!. An unknown name makes valueOf throw IllegalArgumentException.
        override fun createFromParcel(parcel: Parcel): AvailableService = valueOf(parcel.readString()!!)

        override fun newArray(size: Int): Array<AvailableService?> = arrayOfNulls(size)
    }
}
