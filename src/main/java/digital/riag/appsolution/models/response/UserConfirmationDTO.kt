package digital.riag.appsolution.models.response

/**
 * The texts of the dialog that asks the user to confirm a button's action.
 */
data class UserConfirmationDTO(
    val title: String,
    val description: String,
    val confirmButtonTitle: String
)
