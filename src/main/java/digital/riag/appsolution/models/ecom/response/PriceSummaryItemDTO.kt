package digital.riag.appsolution.models.ecom.response

/**
 * A line of an order's price summary; the app reads none of its fields.
 */
class PriceSummaryItemDTO
