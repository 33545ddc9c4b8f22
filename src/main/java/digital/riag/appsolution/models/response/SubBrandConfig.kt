package digital.riag.appsolution.models.response

import com.squareup.moshi.JsonClass

/**
 * The logo shown for a sub-brand key; both required.
 */
@JsonClass(generateAdapter = true)
data class SubBrandConfig(
    val key: String,
    val logo: ImageDTO
)
