package app.shoppinglist.dao

import java.time.Instant
import java.time.LocalDateTime
import java.time.ZoneOffset

/** Room type converter of the shopping list: dates are stored as UTC epoch milliseconds. */
class LocalDateTimeConverter {
    /**
     * The date is read as UTC, so no zone shift is applied. Anything finer than a millisecond is
     * dropped.
     */
    fun toInstantEpochMilli(date: LocalDateTime): Long = date.toInstant(ZoneOffset.UTC).toEpochMilli()

    /**
     * A null column stays null.
     */
    fun convert(epochMilli: Long?): LocalDateTime? =
        epochMilli?.let { LocalDateTime.ofInstant(Instant.ofEpochMilli(it), ZoneOffset.UTC) }
}
