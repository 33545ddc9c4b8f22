/*
 * Holds fifteen boolean filter flags; Moshi reads it through FilterOptionsDTOJsonAdapter, and
 * Jackson reads it with eFuel's JSON name pinned on its getter.
 */
package digital.riag.appsolution.models.response

import com.fasterxml.jackson.annotation.JsonProperty
import com.squareup.moshi.JsonClass

/**
 * With generateAdapter set, Moshi uses the adapter class named after this type, so adding or
 * renaming a field here means changing that adapter too.
 */
@JsonClass(generateAdapter = true)
data class FilterOptionsDTO(
    val bakedGoods: Boolean,
    val couponsAccepted: Boolean,
    val creditCardAccepted: Boolean,
    @get:JsonProperty(value = "eFuel") val eFuel: Boolean,
    val euroAccepted: Boolean,
    val fish: Boolean,
    val gasRefill: Boolean,
    val meat: Boolean,
    val nonFood: Boolean,
    val parking: Boolean,
    val restaurant: Boolean,
    val wlan: Boolean,
    val amazonLocker: Boolean,
    val deposit: Boolean,
    val depositWithCrates: Boolean
)
