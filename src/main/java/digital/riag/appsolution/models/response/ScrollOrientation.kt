/*
 * Two scroll directions, read and written by their constant names.
 */
package digital.riag.appsolution.models.response

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = false)
enum class ScrollOrientation {
    VERTICAL,
    HORIZONTAL
}
