/*
 * Pairs a calendar date with a time slot; both are required.
 */
package digital.riag.appsolution.models.ecom.response

import com.squareup.moshi.JsonClass
import java.time.LocalDate

@JsonClass(generateAdapter = true)
data class DateTimeWindowDTO(
    val date: LocalDate,
    val timeSlot: TimeSlotDTO
)
