/*
 * Lists payment methods under one section title, with a flag for offering to add a credit card.
 */
package digital.riag.appsolution.models.ecom.response

data class PaymentMethodContainerDTO(
		val sectionTitle: String,
		val showAddCreditCard: Boolean,
		val methods: List<PaymentMethodDTO>,
)
