package digital.riag.appsolution.models.ecom.response

/**
 * A payment method of the second payment flow; the app reads none of its fields.
 */
class PaymentMethodV2DTO
