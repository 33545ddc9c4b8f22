/*
 * Process-wide locale that DateFormats reads once, when its formatters are built.
 */
package activities

import java.util.Locale

object LocaleHolder {
    var defaultLocale: Locale = Locale.getDefault()
}
