package app.store

import java.time.LocalDate

/** A temporary closure of a store from [start] to [end], both days included. */
data class ClosureStatus(
    val start: LocalDate,
    val end: LocalDate,
)
