package la

/** Values the shrinker merged into one holder; only the web preview's parameter is called. */
object ViewBindings {
    /** Value of the `app` query parameter that tells a web page it is shown in the app. */
    const val appParameter = "android"
}
