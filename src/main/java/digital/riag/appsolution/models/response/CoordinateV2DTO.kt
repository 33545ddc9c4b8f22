package digital.riag.appsolution.models.response

import com.squareup.moshi.JsonClass

/**
 * A geographic position; both axes are required.
 */
@JsonClass(generateAdapter = true)
data class CoordinateV2DTO(
    val lat: Double,
    val long: Double
)
