/*
 * Describes an image by URL, with a resizable flag, optional accessibility text and optional pixel
 * width and height, and copies it into an Android Parcel and back. writeToParcel and
 * ImageCreator.createFromParcel handle the fields in one fixed order, because the Parcel holds
 * bare values with no names. Other types in the package write and read an embedded Image through
 * these two methods.
 */
package app.article4

import android.os.Parcel
import android.os.Parcelable

data class Image(
    val url: String,
    val resizable: Boolean,
    val contentDescription: String?,
    val width: Int?,
    val height: Int?,
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(url)
        // The Boolean is written as an Int. The reader maps 0 to false and any other value to
        // true.
        out.writeInt(if (resizable) 1 else 0)
        out.writeString(contentDescription)
        // Nullable sizes are preceded by a marker: 0 when absent, 1 when present
        if (width == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(width)
        }
        if (height == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(height)
        }
    }

    class ImageCreator : Parcelable.Creator<Image> {
        override fun createFromParcel(parcel: Parcel): Image {
            // The arguments read values in the order they were written. For a width of 40 the
            // stream holds 1 and then 40, while a null width leaves only a 0.
            return Image(
                parcel.readString()!!,
                if (parcel.readInt() == 0) false else true,
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                if (parcel.readInt() == 0) null else parcel.readInt()
            )
        }

        override fun newArray(size: Int): Array<Image?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Image> = ImageCreator()
    }
}
