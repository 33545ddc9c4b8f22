package digital.riag.appsolution.models.response

/**
 * The customer's consent to account messages, order e-mails and the newsletter; each may be
 * unknown.
 */
data class CommunicationSettingsDTO(
    val konto: Boolean?,
    val bestellungEmail: Boolean?,
    val newsletter: Boolean?
)
