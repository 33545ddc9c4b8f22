/*
 * Holds one required reference string, read and written through Moshi.
 */
package digital.riag.appsolution.models.ecom.response

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class FavoritesResponseDTO(
    val reference: String,
)
