package digital.riag.appsolution.models.ecom.tracking

/**
 * The tracking sent with a shop error; the app reads none of its fields.
 */
class TrackingActionDTO
