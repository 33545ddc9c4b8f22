package app.article4

import android.os.Parcel
import android.os.Parcelable

data class Badges(
    val topLeft: List<Badge>,
    val bottomLeft: List<Badge>,
    val prices: List<Badge>
) : Parcelable {
    override fun describeContents(): Int = 0

    /**
     * Each list is written as its size followed by that many badges inline, in the order topLeft,
     * bottomLeft, prices. An empty list writes only 0.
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

    class BadgesCreator : Parcelable.Creator<Badges> {
        /**
         * This mirrors writeToParcel: each count sets the ArrayList capacity and the number of
         * badges to read before the next count. A count that disagrees with the badges written
         * misaligns every later read.
         */
        override fun createFromParcel(parcel: Parcel): Badges {
            val topLeftCount = parcel.readInt()
            val topLeft = ArrayList<Badge>(topLeftCount).also { holders ->
                repeat(topLeftCount) {
                    holders.add(Badge.CREATOR.createFromParcel(parcel))
                }
            }

            val bottomLeftCount = parcel.readInt()
            val bottomLeft = ArrayList<Badge>(bottomLeftCount).also { holders ->
                repeat(bottomLeftCount) {
                    holders.add(Badge.CREATOR.createFromParcel(parcel))
                }
            }

            val pricesCount = parcel.readInt()
            val prices = ArrayList<Badge>(pricesCount).also { holders ->
                repeat(pricesCount) {
                    holders.add(Badge.CREATOR.createFromParcel(parcel))
                }
            }

            return Badges(topLeft, bottomLeft, prices)
        }

        override fun newArray(size: Int): Array<Badges?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Badges> = BadgesCreator()
    }
}
