/*
 * Holds a row of Images and copies it into a Parcel as a count followed by each Image's fields.
 * The reader rebuilds the list by calling Image.CREATOR once for each counted entry.
 */
package app.article4

import android.os.Parcel
import android.os.Parcelable

data class InfoBodyImageHorizontalList2(
    val images: List<Image>
) : InfoBody() {
    override fun describeContents(): Int {
        return 0
    }

    /**
     * The printed name leaves out the trailing 2 of the class name.
     */
    override fun toString(): String {
        return "InfoBodyImageHorizontalList(images=$images)"
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        // The count comes first because the Images that follow carry no terminator. Two images are
        // written as 2, followed by two field runs.
        out.writeInt(images.size)
        images.forEach { image ->
            image.writeToParcel(out, flags)
        }
    }

    class InfoBodyImageHorizontalListCreator : Parcelable.Creator<InfoBodyImageHorizontalList2> {
        override fun createFromParcel(parcel: Parcel): InfoBodyImageHorizontalList2 {
            val size = parcel.readInt()
            // The list is presized from the count. A negative count from a corrupt stream makes
            // the ArrayList constructor throw IllegalArgumentException.
            val images = ArrayList<Image>(size)
            for (i in 0 until size) {
                // No null marker or class name comes before each Image, which matches the direct
                // image.writeToParcel calls.
                images.add(Image.CREATOR.createFromParcel(parcel))
            }
            return InfoBodyImageHorizontalList2(
                images,
            )
        }

        override fun newArray(size: Int): Array<InfoBodyImageHorizontalList2?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<InfoBodyImageHorizontalList2> =
            InfoBodyImageHorizontalListCreator()
    }
}
