/*
 * Data holder for one required anonCartId, serialized by CartMergeRequestDTOJsonAdapter.
 */
package digital.riag.appsolution.models.ecom.request

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CartMergeRequestDTO(val anonCartId: String)
