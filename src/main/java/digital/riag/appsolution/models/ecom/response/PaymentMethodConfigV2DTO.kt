package digital.riag.appsolution.models.ecom.response

/**
 * The payment methods offered for a cart; the app reads none of its fields.
 */
class PaymentMethodConfigV2DTO
