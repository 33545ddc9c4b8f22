/*
 * Request body holding the single gift card code to add.
 */
package digital.riag.appsolution.models.ecom.request

data class AddGiftCardRequest(
    val code: String
)
