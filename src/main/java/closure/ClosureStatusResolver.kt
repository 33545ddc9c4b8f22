/*
 * Decides whether a store's temporary closure is upcoming, ongoing or not relevant today, and
 * builds a localized message with formatted dates. resolve compares the start and end of
 * store.temporaryClosed with the system clock's current date.
 */
package closure

import android.content.Context
import at.penny.app.R
import app.session.TimeProvider
import app.util.DateFormats.formatDefault
import java.time.LocalDate
import java.time.LocalDateTime
import app.store.Store

class ClosureStatusResolver(
    val context: Context,
    val timeProvider: TimeProvider,
) {
    fun resolve(store: Store): StoreClosure {
        var details: StoreClosure = NotClosed
        val todayLocal = LocalDateTime.now().toLocalDate()

        store.temporaryClosed?.let { temporaryClosed ->
            temporaryClosed.start.let { startDate ->
                val showClosedNotificationDate: LocalDate = startDate.minusMonths(1)
                val finishDate = temporaryClosed.end

                // The upcoming window runs from one month before the start until the day before
                // the start. For example, a start of 10 March covers 10 February to 9 March.
                if (todayLocal >= showClosedNotificationDate && todayLocal < startDate) {
                    val message = context.getString(
                        R.string.map_temporarilyClosedLater,
                        startDate.formatDefault(),
                        finishDate.formatDefault()
                    )
                    details = Future(message)
                } else if (todayLocal >= startDate && todayLocal <= finishDate) {
                    // The ongoing case includes both the start day and the end day, and any other
                    // date leaves NotClosed.
                    val message = context.getString(
                        R.string.map_temporarilyClosedNow,
                        finishDate.formatDefault()
                    )
                    details = Ongoing(message)
                }
            }
        }
        return details
    }
}
