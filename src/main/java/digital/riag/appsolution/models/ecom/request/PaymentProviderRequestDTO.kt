package digital.riag.appsolution.models.ecom.request

/**
 * The payment provider of a new payment method; the app sets none of its fields.
 */
class PaymentProviderRequestDTO
