/*
 * Configures how one address field is displayed; chooser and validations default to null, and the
 * adapter relies on this when those keys are absent.
 */
package digital.riag.appsolution.models.ecom.response

import com.squareup.moshi.JsonClass
import digital.riag.appsolution.models.response.ValidationDTO

@JsonClass(generateAdapter = true)
data class ConfigurableFieldDTO(
    val id: ConfigurableAddressField?,
    val displayType: ConfigurableAddressFieldDisplayType,
    val chooser: List<ChooserItemDTO>? = null,
    val validations: List<ValidationDTO>? = null,
)
