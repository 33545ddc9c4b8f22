package digital.riag.appsolution.models.ecom.response

/**
 * A notice shown with the payment methods; the app reads none of its fields.
 */
class NotificationDTO
