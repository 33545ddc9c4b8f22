/*
 * Holds an optional title above one required Image. It is written as the title string followed by
 * the Image's own fields inline, and read back in that same order.
 */
package app.article4

import android.os.Parcel
import android.os.Parcelable

data class InfoBodyImageText2(
    val title: String?,
    val image: Image,
) : InfoBody() {
    override fun describeContents(): Int {
        return 0
    }

    override fun toString(): String {
        return "InfoBodyImageText(title=$title, image=$image)"
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(title)
        // The Image needs no presence marker because it is non-null, but it must come after the
        // title so the reader in createFromParcel stays aligned.
        image.writeToParcel(out, flags)
    }

    class InfoBodyImageTextCreator : Parcelable.Creator<InfoBodyImageText2> {
        override fun createFromParcel(parcel: Parcel): InfoBodyImageText2 {
            return InfoBodyImageText2(
                parcel.readString(),
                Image.CREATOR.createFromParcel(parcel)
            )
        }

        override fun newArray(size: Int): Array<InfoBodyImageText2?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<InfoBodyImageText2> = InfoBodyImageTextCreator()
    }
}
