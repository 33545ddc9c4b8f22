/*
 * Carries one required string, reference, read and written by its matching Moshi adapter.
 */
package digital.riag.appsolution.models.ecom.request

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
public data class FavoritesRequestDTO(
    public val reference: String
)
