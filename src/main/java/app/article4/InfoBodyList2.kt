/*
 * Holds a list of plain strings and copies it into a Parcel with the Parcel's built-in string-list
 * methods.
 */
package app.article4

import android.os.Parcel
import android.os.Parcelable

data class InfoBodyList2(
    val items: List<String>
) : InfoBody() {
    override fun describeContents(): Int {
        return 0
    }

    override fun toString(): String {
        return "InfoBodyList(items=$items)"
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        // writeStringList writes the element count followed by each string, and
        // createStringArrayList reads that layout back.
        out.writeStringList(items)
    }

    class InfoBodyListCreator : Parcelable.Creator<InfoBodyList2> {
        override fun createFromParcel(parcel: Parcel): InfoBodyList2 {
            return InfoBodyList2(
                parcel.createStringArrayList()!!,
            )
        }

        override fun newArray(size: Int): Array<InfoBodyList2?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<InfoBodyList2> = InfoBodyListCreator()
    }
}
