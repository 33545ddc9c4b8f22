/*
 * Describes one payment method: numeric id, title, note, a primary flag, and optional image,
 * subtitle and type.
 */
package digital.riag.appsolution.models.ecom.response

import digital.riag.appsolution.models.response.ImageDTO

data class PaymentMethodDTO(
		val id: Int,
		val image: ImageDTO?,
		val title: String,
		val subtitle: String?,
		val isPrimary: Boolean,
		val type: PaymentMethodTypeDTO?,
		val note: String
)
