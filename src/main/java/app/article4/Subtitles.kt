/*
 * Holds two optional text lines and makes them Parcelable so Android can pass them in a Bundle or
 * Intent. writeToParcel and the private Parcel constructor must handle the fields in the same
 * order.
 */
package app.article4

import android.os.Parcel
import android.os.Parcelable

data class Subtitles(
    val subtitle1: String?,
    val subtitle2: String?,
) : Parcelable {
    /**
     * Reads in the order writeToParcel writes. Null strings come back as null, which the nullable
     * fields accept.
     */
    private constructor(parcel: Parcel) : this(parcel.readString(), parcel.readString())

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(subtitle1)
        parcel.writeString(subtitle2)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Subtitles> = object : Parcelable.Creator<Subtitles> {
            override fun createFromParcel(parcel: Parcel): Subtitles {
                return Subtitles(parcel)
            }

            override fun newArray(size: Int): Array<Subtitles?> {
                return arrayOfNulls(size)
            }
        }
    }
}
