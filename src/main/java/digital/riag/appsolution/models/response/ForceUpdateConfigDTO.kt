/*
 * Carries minimum Android and iOS version values and a store identifier, read from JSON.
 */
package digital.riag.appsolution.models.response

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ForceUpdateConfigDTO(
    val minVersionAndroid: Long,
    val minVersionIOS: String,
    val appStoreId: String
)
