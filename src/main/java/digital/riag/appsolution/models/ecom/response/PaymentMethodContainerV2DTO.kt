/*
 * Holds payment methods, flags for adding credit or gift cards, and an optional notification,
 * digital wallet and info sheet.
 */
package digital.riag.appsolution.models.ecom.response

data class PaymentMethodContainerV2DTO(
		val notification: NotificationDTO?,
		val digitalWallet: DigitalWalletPaymentMethodDTO?,
		val methods: List<PaymentMethodV2DTO>,
		val showAddCreditCard: Boolean,
		val showAddGiftCard: Boolean,
		val infoSheet: InfoSheetDTO?
)
