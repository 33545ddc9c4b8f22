/*
 * Groups the store finder's filters, navigation type, phone number display choice, country data
 * and sub-brand settings.
 */
package app.article4

import digital.riag.appsolution.models.response.NavigationType
import digital.riag.appsolution.models.response.PhoneNumberDisplayOptions
import digital.riag.appsolution.models.response.SubBrandConfig

data class StoreConfig(
    val filters: List<String>,
    val navigationType: NavigationType,
    val displayPhoneNumber: PhoneNumberDisplayOptions,
    val country: StoreFinderCountry,
    val subBrands: List<SubBrandConfig>
)
