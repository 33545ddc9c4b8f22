/*
 * Calendar entry data made of title, description, address and date-time parts.
 */
package digital.riag.appsolution.models.ecom.response

data class AddToCalendarDTO(
    val title: String,
    val description: String,
    val address: AddToCalendarAddressDTO,
    val dateTime: AddToCalendarDateTimeDTO
)
