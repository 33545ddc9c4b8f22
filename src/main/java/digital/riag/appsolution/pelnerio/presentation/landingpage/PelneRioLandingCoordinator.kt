package digital.riag.appsolution.pelnerio.presentation.landingpage

/** The screen hosting the landing page: it leads on to the web login or the registration. */
interface PelneRioLandingCoordinator {
    /**
     * Opens the web login for an existing account.
     */
    fun startLogin()
    /**
     * Opens the registration of a new account.
     */
    fun startRegister()
}
