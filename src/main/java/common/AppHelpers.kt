package common

/** Constants shared by the app's tracking. */
object AppHelpers {
    /** Prefix of every tracked page name. */
    const val TRACKING_NAME_SPACE = "app"
}
