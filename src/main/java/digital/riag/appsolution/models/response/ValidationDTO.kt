package digital.riag.appsolution.models.response

/**
 * A validation rule of a configurable address field; the app reads none of its fields.
 */
class ValidationDTO
