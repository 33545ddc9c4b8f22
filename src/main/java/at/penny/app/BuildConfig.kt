package at.penny.app

/** The app's version, as the build would generate it; the values are the ones the code sends and shows elsewhere. */
object BuildConfig {
    const val VERSION_NAME = "24.45.0-413992"
    /**
     * Here equal to the number after the dash in VERSION_NAME.
     */
    const val VERSION_CODE = 413992
}
