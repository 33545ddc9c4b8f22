/*
 * Holds the rows of a table and copies them into a Parcel as a row count followed by each
 * InfoBodyTableRow's own fields. The reader loops over that count and calls
 * InfoBodyTableRow.CREATOR for each row, in the original order.
 */
package app.article4

import android.os.Parcel
import android.os.Parcelable

data class InfoBodyTable2(
    val rows: List<InfoBodyTableRow>
) : InfoBody() {
    override fun describeContents(): Int {
        return 0
    }

    override fun toString(): String {
        return "InfoBodyTable(rows=$rows)"
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        // The count tells the reader how many row field runs follow. An empty table is written as
        // just 0.
        out.writeInt(rows.size)
        rows.forEach { row ->
            row.writeToParcel(out, flags)
        }
    }

    class InfoBodyTableCreator : Parcelable.Creator<InfoBodyTable2> {
        override fun createFromParcel(parcel: Parcel): InfoBodyTable2 {
            val size = parcel.readInt()
            // A negative count from a corrupt stream makes the ArrayList constructor throw
            // IllegalArgumentException.
            val rows = ArrayList<InfoBodyTableRow>(size)
            for (i in 0 until size) {
                // Each call reads the four values of one row: three strings and a header flag.
                rows.add(InfoBodyTableRow.CREATOR.createFromParcel(parcel))
            }
            return InfoBodyTable2(
                rows,
            )
        }

        override fun newArray(size: Int): Array<InfoBodyTable2?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<InfoBodyTable2> = InfoBodyTableCreator()
    }
}
