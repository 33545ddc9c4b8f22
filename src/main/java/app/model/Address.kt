/*
 * Parcelable postal address with contact name, optional company registration and tax numbers,
 * street-level parts down to door and floor, and optional map coordinates; Parcelize generates the
 * code that writes it to and reads it from a Parcel.
 */
package app.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * Only country, city, zip and street are non-null, so every other field, including the id and the
 * primary flag, may be absent.
 */
@Parcelize
data class Address(
    val addressId: Int?,
    val salutation: String?,
    val firstname: String?,
    val surname: String?,
    val company: String?,
    val companyRegistrationNumber: String?,
    val companyTaxNumber: String?,
    val academicTitle: String?,
    val country: String,
    val city: String,
    val zip: String,
    val street: String,
    val houseNr: String?,
    val staircase: String?,
    val door: String?,
    val floor: String?,
    val note: String?,
    val phoneNumber: String?,
    val primary: Boolean?,
    val coordinates: Coordinates?,
) : Parcelable
