package digital.riag.appsolution.models.ecom.response

/**
 * A choice of a configurable address field; the app reads none of its fields.
 */
class ChooserItemDTO
