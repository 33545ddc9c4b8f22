/*
 * Holds a URL with an optional opening option and an optional web view title. All three are
 * written to and read from an Android Parcel in the same order.
 */
package app.article4

import android.os.Parcel
import android.os.Parcelable

data class Link(
    val url: String,
    val linkOpeningOption: LinkOpeningOption?,
    val webViewTitle: String?
) : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(url)

        // A 0 flag stands for no opening option; a 1 flag is followed by the enum's name, which
        // the creator turns back into the constant with valueOf.
        if (linkOpeningOption == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeString(linkOpeningOption.name)
        }

        parcel.writeString(webViewTitle)
    }

    class LinkCreator : Parcelable.Creator<Link> {
        override fun createFromParcel(parcel: Parcel): Link = Link(
            parcel.readString()!!,
            if (parcel.readInt() == 0) null else LinkOpeningOption.valueOf(parcel.readString()!!),
            parcel.readString()
        )

        override fun newArray(size: Int): Array<Link?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Link> = LinkCreator()
    }
}
