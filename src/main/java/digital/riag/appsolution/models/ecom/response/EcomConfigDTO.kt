/*
 * Groups the feature flags, offered services, service-selection settings, optional app rating and
 * labels together.
 */
package digital.riag.appsolution.models.ecom.response

import digital.riag.appsolution.models.response.DistributionTypeDTO

data class EcomConfigDTO(
    val flags: EcomFeatureFlagDTO,
    val availableServices: List<DistributionTypeDTO>,
    val serviceSelection: ServiceSelectionConfigDTO,
    val appRating: AppRatingDTO?,
    val labels: EcomLabelsDTO,
)
