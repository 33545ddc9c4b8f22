/*
 * Holds a customer's login-screen profile and checks whether it is complete.
 */
package app.connect

import digital.riag.appsolution.models.response.Gender
import java.time.LocalDate

data class JoeUiUser(
    val firstname: String?,
    val surname: String?,
    val birthdate: LocalDate?,
    val email: String,
    val gender: Gender?,
) {
    /**
     * Empty names fail too, as does any gender other than Female or Male.
     */
    val isValid get() = !firstname.isNullOrEmpty() &&
                !surname.isNullOrEmpty() &&
                birthdate != null &&
                (gender == Gender.Female || gender == Gender.Male)
}
