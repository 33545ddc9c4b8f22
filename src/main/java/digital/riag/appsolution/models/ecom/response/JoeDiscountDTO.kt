package digital.riag.appsolution.models.ecom.response

/**
 * A discount of the shop's discount collector; the app reads none of its fields.
 */
class JoeDiscountDTO
