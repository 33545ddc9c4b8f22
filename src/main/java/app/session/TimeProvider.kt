package app.session

import java.time.LocalDateTime

/** The current local date and time, for the store finder's opening checks. */
class TimeProvider {
    /**
     * Reads the system default zone on each call, so results follow zone changes.
     */
    fun now(): LocalDateTime = LocalDateTime.now()
}
