/*
 * Moshi's built-in enum adapter reads and writes these values by their constant names.
 */
package digital.riag.appsolution.models.response

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = false)
enum class Currency {
    EUR, HUF, RON, CZK
}
