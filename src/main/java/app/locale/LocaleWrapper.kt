/*
 * Wraps a locale and compares, hashes and prints it by its language tag, so two wrappers over
 * different Locale objects with the same tag are equal.
 */
package app.locale

class LocaleWrapper(locale: JavaLocaleSource) {
  val locale: LocaleSource = locale

  override fun equals(other: Any?): Boolean {
    if (other === null) {
      return false
    }
    if (other !is LocaleWrapper) {
      return false
    }
    if (this === other) {
      return true
    }
    // The casts hold because the constructor only accepts a JavaLocaleSource.
    return (locale as JavaLocaleSource).javaLocale.toLanguageTag() ==
      (other.locale as JavaLocaleSource).javaLocale.toLanguageTag()
  }

  override fun hashCode(): Int {
    return (locale as JavaLocaleSource).javaLocale.toLanguageTag().hashCode()
  }

  override fun toString(): String {
    return (locale as JavaLocaleSource).javaLocale.toLanguageTag()
  }
}
