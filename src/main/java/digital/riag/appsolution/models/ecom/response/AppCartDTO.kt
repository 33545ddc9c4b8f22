package digital.riag.appsolution.models.ecom.response

/**
 * A cart as the shop sends it; the app reads none of its fields.
 */
class AppCartDTO
