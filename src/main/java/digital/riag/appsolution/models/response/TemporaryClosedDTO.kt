package digital.riag.appsolution.models.response

import com.squareup.moshi.JsonClass

import java.time.LocalDate

/**
 * DTO for a temporary closure period given by start and end date.
 */
@JsonClass(generateAdapter = true)
data class TemporaryClosedDTO(
    val start: LocalDate,
    val end: LocalDate
)
