package digital.riag.appsolution.models.ecom.response

/**
 * A warning shown on a cart section; the app reads none of its fields.
 */
class CartSectionWarningDTO
