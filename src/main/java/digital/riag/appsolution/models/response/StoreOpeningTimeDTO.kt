/*
 * Holds one day's opening and closing time strings for a store.
 */
package digital.riag.appsolution.models.response

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class StoreOpeningTimeDTO(
    val dayOfWeek: String,
    val opens: String,
    val closes: String,
)
