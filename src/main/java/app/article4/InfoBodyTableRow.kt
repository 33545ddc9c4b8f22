/*
 * Holds one table row of three optional cell texts and a header flag. It is written as three
 * strings and an Int, and createFromParcel reads them back in the order left, middle, right, flag.
 */
package app.article4

import android.os.Parcel
import android.os.Parcelable

data class InfoBodyTableRow(
    val leftCell: String?,
    val middleCell: String?,
    val rightCell: String?,
    val isHeader: Boolean
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(leftCell)
        out.writeString(middleCell)
        out.writeString(rightCell)
        // The flag is written as 1 or 0 because Parcel values carry no type, so the reader must
        // read an Int at this position.
        out.writeInt(if (isHeader) 1 else 0)
    }

    class InfoBodyTableRowCreator : Parcelable.Creator<InfoBodyTableRow> {
        override fun createFromParcel(parcel: Parcel): InfoBodyTableRow {
            // The cells are read positionally, so swapping two writeString calls would silently
            // swap the cell contents.
            return InfoBodyTableRow(
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() == 0) false else true
            )
        }

        override fun newArray(size: Int): Array<InfoBodyTableRow?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<InfoBodyTableRow> = InfoBodyTableRowCreator()
    }
}
