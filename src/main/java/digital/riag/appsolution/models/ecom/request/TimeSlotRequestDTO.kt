/*
 * Pairs an optional cartId with a required timeSlotId for its Moshi adapter.
 */
package digital.riag.appsolution.models.ecom.request

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
public data class TimeSlotRequestDTO(
    public val cartId: String?,
    public val timeSlotId: String
)
