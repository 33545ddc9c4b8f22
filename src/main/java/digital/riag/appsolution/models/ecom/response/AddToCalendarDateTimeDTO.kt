package digital.riag.appsolution.models.ecom.response

/**
 * The time of a calendar entry; the app reads none of its fields.
 */
class AddToCalendarDateTimeDTO
