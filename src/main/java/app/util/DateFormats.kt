/*
 * Date formatting helpers. The formatter properties are built once, when the object is first used,
 * from the device locale or LocaleHolder at that moment, so later locale changes do not reach
 * them. The extension functions build patterns per call, and Hungary gets a fixed year-first
 * layout.
 */
package app.util

import activities.LocaleHolder
import android.text.format.DateFormat
import java.time.LocalDate
import java.time.format.DateTimeFormatter
import java.util.Locale

object DateFormats {
    val defaultFormatter: DateTimeFormatter =
        DateTimeFormatter.ofPattern(
            DateFormat.getBestDateTimePattern(Locale.getDefault(), "E ddMMyyyy")
        )

    val formatterWithWeekday: DateTimeFormatter =
        DateTimeFormatter.ofPattern(DateFormat.getBestDateTimePattern(Locale.getDefault(), "E dd MM"))


    val formatterWithoutWeekday: DateTimeFormatter =
        DateTimeFormatter.ofPattern("dd.MM.", LocaleHolder.defaultLocale)

    val formatterWithFullDayName: DateTimeFormatter =
        DateTimeFormatter.ofPattern("EEEE, dd MMMM", LocaleHolder.defaultLocale)

    fun LocalDate?.format2(locale: Locale): String {
        // A null date formats as an empty string.
        return if (this == null) {
            ""
        } else {
            val formatter = if (locale.country == "HU") {
                DateTimeFormatter.ofPattern("y.MM.dd", locale)
            } else {
                DateTimeFormatter.ofPattern(
                    DateFormat.getBestDateTimePattern(locale, "dd.MM.yyyy"),
                    locale
                )
            }
            format(formatter)
        }
    }

    fun LocalDate?.formatDefault(): String {
        return format2(Locale.getDefault())
    }

    fun LocalDate.formatWithWeekday(): String {
        val formatter = if (Locale.getDefault().country == "HU") {
            // Without an explicit locale, ofPattern uses the default locale for the weekday name.
            DateTimeFormatter.ofPattern("E y.MM.dd")
        } else {
            defaultFormatter
        }
        return format(formatter)
    }

}
