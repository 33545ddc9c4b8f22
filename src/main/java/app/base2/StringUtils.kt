package app.base2

/** Kotlin's string helpers (StringsKt) under the name the shrunk code calls them by. */
object StringUtils {
    fun isBlank(text: CharSequence) = text.isBlank()

    /**
     * This is also true when both are null.
     */
    fun sameScheme(scheme: String?, other: String?) = scheme == other
}
