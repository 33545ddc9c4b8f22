/*
 * Holds three required strings for a confirmation prompt and makes them Parcelable so they can
 * travel in a Bundle or Intent. The Parcel constructor and writeToParcel share one field order.
 */
package app.article4

import android.os.Parcel
import android.os.Parcelable

data class UserConfirmation(
    val title: String,
    val description: String,
    val confirmButtonTitle: String,
) : Parcelable {
    /**
     * Each !! turns a null read into a NullPointerException, so a parcel holding a null string
     * cannot be unpacked.
     */
    private constructor(parcel: Parcel) : this(parcel.readString()!!, parcel.readString()!!, parcel.readString()!!)

    /**
     * The order must match the constructor's reads: title, then description, then button title.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(title)
        parcel.writeString(description)
        parcel.writeString(confirmButtonTitle)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<UserConfirmation> = object : Parcelable.Creator<UserConfirmation> {
            override fun createFromParcel(parcel: Parcel): UserConfirmation {
                return UserConfirmation(parcel)
            }

            // Supplies typed arrays for the framework. Every slot starts as null.
            override fun newArray(size: Int): Array<UserConfirmation?> {
                return arrayOfNulls(size)
            }
        }
    }
}
