/*
 * A point given by two required Double values, x and y.
 */
package digital.riag.appsolution.models.response

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CoordinateDTO(
        val x: Double,
        val y: Double
)
