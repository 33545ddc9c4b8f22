/*
 * Parcelable latitude and longitude pair, nested inside Address.
 */
package app.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class Coordinates(
    val lat: Double,
    val lng: Double,
) : Parcelable
