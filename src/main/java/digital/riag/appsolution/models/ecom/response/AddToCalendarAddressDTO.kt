package digital.riag.appsolution.models.ecom.response

/**
 * The place of a calendar entry; the app reads none of its fields.
 */
class AddToCalendarAddressDTO
