/*
 * Carries store-finder settings read from JSON; all six properties are non-null, so the matching
 * adapter rejects absent or null values.
 */
package digital.riag.appsolution.models.response

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class StorefinderConfigDTO(
    val filters: List<String>,
    val navigationType: NavigationType,
    val displayPhoneNumber: PhoneNumberDisplayOptions,
    val country: StoreFinderCountryDTO,
    val subBrands: List<SubBrandConfig>,
    val favouriteStoreEnabled: Boolean,
)
