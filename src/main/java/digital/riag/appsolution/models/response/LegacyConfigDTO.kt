/*
 * Deprecated configuration payload that groups storefinder, force-update and shopping-list
 * settings.
 */
package digital.riag.appsolution.models.response

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
@Deprecated("")
data class LegacyConfigDTO(
    val storefinder: StorefinderConfigDTO,
    val forceUpdate: ForceUpdateConfigDTO,
    val shoppingListEnabled: Boolean,
    @Deprecated("")
    val dataPolicyVersion: Int?,
)
