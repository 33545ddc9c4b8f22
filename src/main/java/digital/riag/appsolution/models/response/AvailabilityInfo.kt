/*
 * Holds an availability message and its type, marked for a generated Moshi JSON adapter. Both
 * values move through an Android Parcel as two strings.
 */
package digital.riag.appsolution.models.response

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class AvailabilityInfo(
    val message: String,
    val type: AvailabilityType
) : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(message)
        // The type is stored by its enum name, so the creator's valueOf throws if the name matches
        // no AvailabilityType constant.
        parcel.writeString(type.name)
    }

    class AvailabilityInfoCreator : Parcelable.Creator<AvailabilityInfo> {
        override fun createFromParcel(parcel: Parcel): AvailabilityInfo = AvailabilityInfo(
            parcel.readString()!!,
            AvailabilityType.valueOf(parcel.readString()!!)
        )

        override fun newArray(size: Int): Array<AvailabilityInfo?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<AvailabilityInfo> = AvailabilityInfoCreator()
    }
}
