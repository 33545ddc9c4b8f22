package app.common

/** The app's default settings, which the developer settings start from. */
object AppDefaults
