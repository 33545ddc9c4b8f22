package digital.riag.appsolution.models.ecom.response

import com.squareup.moshi.JsonClass
import java.time.LocalDate

/**
 * @property date Das Datum
 * @property infoText Optionaler Infotext für diesen Tag
 * @property timeSlots Liste der Zeitfenster für diesen Tag
 */
@JsonClass(generateAdapter = true)
data class DistributionDateDTO(
    val date: LocalDate,
    val infoText: String?,
    val timeSlots: List<TimeSlotDTO>,
)
