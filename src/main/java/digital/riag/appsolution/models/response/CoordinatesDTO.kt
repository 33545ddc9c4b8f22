package digital.riag.appsolution.models.response

import com.squareup.moshi.JsonClass

/**
 * A geographic position; both axes are required.
 */
@JsonClass(generateAdapter = true)
data class CoordinatesDTO(
    val lat: Double,
    val lng: Double
)
