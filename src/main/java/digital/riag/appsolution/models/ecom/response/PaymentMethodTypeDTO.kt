package digital.riag.appsolution.models.ecom.response

/**
 * Kind of a payment method; names the app doesn't know read as null.
 */
enum class PaymentMethodTypeDTO
