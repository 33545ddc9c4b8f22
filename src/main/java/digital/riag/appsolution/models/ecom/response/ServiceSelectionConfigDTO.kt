package digital.riag.appsolution.models.ecom.response

/**
 * How the shop's service is chosen; the app reads none of its fields.
 */
class ServiceSelectionConfigDTO
