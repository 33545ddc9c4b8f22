package digital.riag.appsolution.models.ecom.request

import com.squareup.moshi.JsonClass

/**
 * A position to validate; both axes are required.
 */
@JsonClass(generateAdapter = true)
data class ValidateCoordinatesDTO(
    val lat: Double,
    val lng: Double
)
