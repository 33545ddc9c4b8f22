/*
 * Holds three integers, one for each answer: yes, no and not now.
 */
package digital.riag.appsolution.models.ecom.response

data class ShowDialogAgainInDaysDTO(
    val yes: Int,
    val no: Int,
    val notNow: Int
)
