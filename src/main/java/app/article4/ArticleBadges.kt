/*
 * Carries three lists of badge images and moves them through an Android Parcel. Each list is
 * written as a count followed by that many images, in the fixed order top-left, bottom-left,
 * prices. The creator reads them back in that same order, so the writer and the reader must change
 * together.
 */
package app.article4

import android.os.Parcel
import android.os.Parcelable

data class ArticleBadges(
    val topLeft: List<Image>,
    val bottomLeft: List<Image>,
    val prices: List<Image>
) : Parcelable {
    override fun describeContents(): Int = 0

    /**
     * Each Image writes itself directly after its list's count; reordering these blocks would make
     * the reader pair counts with the wrong images.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(topLeft.size)
        for (it in topLeft) {
            it.writeToParcel(parcel, flags)
        }

        parcel.writeInt(bottomLeft.size)
        for (it in bottomLeft) {
            it.writeToParcel(parcel, flags)
        }

        parcel.writeInt(prices.size)
        for (it in prices) {
            it.writeToParcel(parcel, flags)
        }
    }

    class BadgesCreator : Parcelable.Creator<ArticleBadges> {
        override fun createFromParcel(parcel: Parcel): ArticleBadges {
            val topLeftCount = parcel.readInt()
            // The count read just before sizes the list, so a count of 2 reads two images and
            // leaves the parcel positioned at the next count.
            val topLeft = ArrayList<Image>(topLeftCount).also { holders ->
                repeat(topLeftCount) {
                    holders.add(Image.CREATOR.createFromParcel(parcel))
                }
            }

            val bottomLeftCount = parcel.readInt()
            val bottomLeft = ArrayList<Image>(bottomLeftCount).also { holders ->
                repeat(bottomLeftCount) {
                    holders.add(Image.CREATOR.createFromParcel(parcel))
                }
            }

            val pricesCount = parcel.readInt()
            val prices = ArrayList<Image>(pricesCount).also { holders ->
                repeat(pricesCount) {
                    holders.add(Image.CREATOR.createFromParcel(parcel))
                }
            }

            return ArticleBadges(topLeft, bottomLeft, prices)
        }

        override fun newArray(size: Int): Array<ArticleBadges?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ArticleBadges> = BadgesCreator()
    }
}
