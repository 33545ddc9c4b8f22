/*
 * Turns a store's weekly opening entries into a status line and an open flag for a given moment.
 * Both functions format the moment as an English weekday name and an HH:mm time, then take the
 * first entry for that weekday whose closing time is still ahead. Times are compared as strings,
 * which orders zero-padded values correctly, e.g. "09:30" < "18:00". If no such entry exists, the
 * status text names the next entry in list order, translated by getLocalizedWeekday.
 */
package app.storefinder

import android.content.Context
import app.store.OpeningHours
import app.store.Store
import at.penny.app.R
import java.time.LocalDateTime
import java.time.format.DateTimeFormatter
import java.util.Locale

/**
 * English names so the formatted weekday can match dateTextFromBackend.
 */
private val weekdayFormatter = DateTimeFormatter.ofPattern("EEEE", Locale.ENGLISH)
private val timeFormatter = DateTimeFormatter.ofPattern("HH:mm", Locale.GERMAN)

fun describeOpeningStatus(
    openingTimes: List<OpeningHours>?,
    time: LocalDateTime,
    context: Context
): String {
    // Null or empty input yields an empty string instead of a status.
    if (openingTimes.isNullOrEmpty()) return ""
    val currentWeekday = time.format(weekdayFormatter)
    val currentTime = time.format(timeFormatter)
    openingTimes.find { it.dateTextFromBackend == currentWeekday && currentTime < it.closingAt }
        ?.let {
            return when {
                // Between opening and closing the text shows the closing time; before opening it
                // shows today's opening time.
                currentTime >= it.openingAt ->
                    context.getString(R.string.map_storeCellOpened, it.closingAt)
                else -> context.getString(R.string.map_storeCellOpensToday, it.openingAt)
            }
        }
    // Next opening follows the entry closed earlier today, or falls back to the first entry
    val (nextDayWeekday, nextDayOpeningTime) = openingTimes.indexOfLast {
        it.dateTextFromBackend == currentWeekday && currentTime >= it.closingAt
    }.let {
        // indexOfLast gives -1 when nothing closed earlier today, so index 0 is used. The last
        // entry wraps around, e.g. index 5 of 6 gives 0.
        openingTimes[(it + 1) % openingTimes.size]
    }.let { it.dateTextFromBackend to it.openingAt }
    return context.getString(
        R.string.map_storeCellClosed,
        getLocalizedWeekday(context, nextDayWeekday),
        nextDayOpeningTime
    )
}

/**
 * Any name other than the seven English weekdays, in any letter case, gives an empty string.
 */
fun getLocalizedWeekday(context: Context, englishWeekday: String): String =
    when (englishWeekday.lowercase(Locale.getDefault())) {
        "monday" -> context.getString(R.string.monday)
        "tuesday" -> context.getString(R.string.tuesday)
        "wednesday" -> context.getString(R.string.wednesday)
        "thursday" -> context.getString(R.string.thursday)
        "friday" -> context.getString(R.string.friday)
        "saturday" -> context.getString(R.string.saturday)
        "sunday" -> context.getString(R.string.sunday)
        else -> ""
    }

/**
 * Gives null with no entries, false when no entry for today closes later, otherwise whether the
 * time has reached that entry's opening.
 */
fun Store.isOpenAt(date: LocalDateTime): Boolean? {
    if (openingTimes.isEmpty()) return null
    val currentWeekday = date.format(weekdayFormatter)
    val currentTime = date.format(timeFormatter)
    return openingTimes.find {
        it.dateTextFromBackend == currentWeekday && currentTime < it.closingAt
    }?.let {
        currentTime >= it.openingAt
    } ?: false
}
