package activities

/** What the Joe login screen is opened for: logging in, or linking an account; sent as the "MODE" extra. */
enum class LoginStep {
    /**
     * The receiving screen reads these from the MODE extra, so keep the constants as they are.
     */
    LOGIN,
    LINKING,
}
