package app.article4

import digital.riag.appsolution.models.response.NavigationType
import digital.riag.appsolution.models.response.PhoneNumberDisplayOptions

/**
 * Plain data class; filters and subBrands may be empty, while country is always present.
 */
data class StorefinderConfig(
    val filters: List<StoreTypeFilterCategory>,
    val navigationType: NavigationType,
    val displayPhoneNumber: PhoneNumberDisplayOptions,
    val country: StoreFinderCountry,
    val subBrands: List<String>
)
