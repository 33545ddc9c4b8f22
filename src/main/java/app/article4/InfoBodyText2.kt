/*
 * Holds a text block with an ArticleTextStyle and copies both into a Parcel as strings. The style
 * is stored by its enum constant name.
 */
package app.article4

import android.os.Parcel
import android.os.Parcelable

data class InfoBodyText2(
    val text: String,
    val style: ArticleTextStyle
) : InfoBody() {
    override fun describeContents(): Int {
        return 0
    }

    override fun toString(): String {
        return "InfoBodyText(text=$text, style=$style)"
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(text)
        // Storing the name rather than the ordinal keeps the value readable even if constants are
        // reordered, but renaming a constant breaks the match on read.
        out.writeString(style.name)
    }

    class InfoBodyTextCreator : Parcelable.Creator<InfoBodyText2> {
        override fun createFromParcel(parcel: Parcel): InfoBodyText2 {
            return InfoBodyText2(
                parcel.readString()!!,
                ArticleTextStyle.valueOf(parcel.readString()!!)
            )
        }

        override fun newArray(size: Int): Array<InfoBodyText2?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<InfoBodyText2> = InfoBodyTextCreator()
    }
}
