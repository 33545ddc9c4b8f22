/*
 * Holds a single title text as an InfoBody and makes it Parcelable by hand, writing and reading
 * just that one string.
 */
package app.article4

import android.os.Parcel
import android.os.Parcelable

data class InfoBodyTitle2(val text: String): InfoBody(), Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<InfoBodyTitle2> = Creator()
    }

    override fun describeContents() = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(text)
    }

    override fun toString() = "InfoBodyTitle(text=$text)"

    class Creator: Parcelable.Creator<InfoBodyTitle2> {
        /**
         * Reads back the one string that writeToParcel wrote. The !! throws NullPointerException
         * if the parcel holds null there.
         */
        override fun createFromParcel(parcel: Parcel) = InfoBodyTitle2(parcel.readString()!!)
        override fun newArray(size: Int) = arrayOfNulls<InfoBodyTitle2>(size)
    }
}
