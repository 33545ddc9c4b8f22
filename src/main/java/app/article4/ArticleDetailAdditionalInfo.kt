/*
 * Holds a titled, collapsible block of Parcelable body items and writes it to or reads it from a
 * Parcel in one fixed field order.
 */
package app.article4

import android.os.Parcel
import android.os.Parcelable

data class ArticleDetailAdditionalInfo(
        val title: String,
        val collapseCompletely: Boolean,
        val isCollapsed: Boolean,
        val bodyItems: List<Parcelable>
) : Parcelable {
    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(title)
        dest.writeInt(if (collapseCompletely) 1 else 0)
        dest.writeInt(if (isCollapsed) 1 else 0)
        dest.writeInt(bodyItems.size)
        // writeParcelable records each item's class before its data, so items of different types
        // can share the list; the reader reloads them with this class's class loader.
        bodyItems.forEach { dest.writeParcelable(it, flags) }
    }

    class ArticleDetailAdditionalInfoCreator : Parcelable.Creator<ArticleDetailAdditionalInfo> {
        override fun createFromParcel(parcel: Parcel): ArticleDetailAdditionalInfo {
            return ArticleDetailAdditionalInfo(
                    title = parcel.readString()!!,
                    collapseCompletely = parcel.readInt() != 0,
                    isCollapsed = parcel.readInt() != 0,
                    bodyItems = (0 until parcel.readInt()).map { parcel.readParcelable<Parcelable>(ArticleDetailAdditionalInfo::class.java.classLoader)!! }
            )
        }

        override fun newArray(size: Int): Array<ArticleDetailAdditionalInfo?> {
            return arrayOfNulls(size)
        }
    }


    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ArticleDetailAdditionalInfo> = ArticleDetailAdditionalInfoCreator()
    }
}
