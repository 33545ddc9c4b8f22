/*
 * Shows one row per weekday, Monday to Sunday, with the opening times listed for that day. Callers
 * set entries and selectedDay. Each bind matches its row to entries by comparing the fixed English
 * day name with dateTextFromBackend. The selected day is drawn bold and every other row normal,
 * and all text uses the muted color.
 */
package app.storefinder

import android.graphics.Typeface
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.core.content.ContextCompat
import app.store.OpeningHours
import app.ui2.OpeningTimesViewHolder
import at.penny.app.R

class OpeningTimesAdapter : RecyclerView.Adapter<OpeningTimesViewHolder>() {
    private val dayNames: List<String> = listOf("Monday", "Tuesday", "Wednesday", "Thursday", "Friday", "Saturday", "Sunday")
    var entries: List<OpeningHours>? = null
    var selectedDay: String? = null

    override fun getItemCount(): Int {
        val data = entries
        // Null or empty entries give zero rows. Otherwise there are always seven rows, and a day
        // with no matching entry shows a dash.
        return if (!data.isNullOrEmpty()) dayNames.size else 0
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): OpeningTimesViewHolder {
        val itemView = LayoutInflater.from(parent.context).inflate(R.layout.view_store_opening_time, parent, false)
        return OpeningTimesViewHolder(itemView)
    }

    override fun onBindViewHolder(viewHolder: OpeningTimesViewHolder, position: Int) {
        val layoutView = viewHolder.itemView
        val dayTextView = layoutView.findViewById<TextView>(R.id.dayTextView)
            ?: throw NullPointerException("Missing required view with ID: " + layoutView.resources.getResourceName(R.id.dayTextView))
        val timeTextView = layoutView.findViewById<TextView>(R.id.timeTextView)
            ?: throw NullPointerException("Missing required view with ID: " + layoutView.resources.getResourceName(R.id.timeTextView))
        layoutView as LinearLayout

        val dayName = dayNames[position]

        // The match is exact and case-sensitive, so an entry reading "monday" fits no row. Several
        // entries for one day are all kept, in list order.
        val openingTimesForDay = entries?.filter { it.dateTextFromBackend == dayName }

        val context = layoutView.context
        dayTextView.text = getLocalizedWeekday(context, dayName)

        // For example, Monday entries 08:00–12:00 and 13:00–18:00 give "08:00 - 12:00, 13:00 -
        // 18:00". The spaces around each dash are non-breaking, so a range never wraps, and no
        // match gives "-".
        val formattedTimes = if (!openingTimesForDay.isNullOrEmpty()) {
            openingTimesForDay.mapIndexed { index, hours ->
                val time = "${hours.openingAt}\u00A0-\u00A0${hours.closingAt}"
                if (index < openingTimesForDay.size - 1) "$time, " else time
            }.joinToString("")
        } else {
            "-"
        }
        timeTextView.text = formattedTimes

        // This match ignores case, unlike the entry match, so "MONDAY" bolds the Monday row, and a
        // null selectedDay bolds nothing.
        val isSelectedDay = dayName.equals(selectedDay, ignoreCase = true)
        if (isSelectedDay) {
            dayTextView.setTypeface(dayTextView.typeface, Typeface.BOLD)
            timeTextView.setTypeface(timeTextView.typeface, Typeface.BOLD)
        } else {
            // Rows are recycled, so this branch must undo bold left over from an earlier bind.
            // Typeface.create strips the bold style from the current face.
            dayTextView.setTypeface(Typeface.create(dayTextView.typeface, Typeface.NORMAL), Typeface.NORMAL)
            timeTextView.setTypeface(Typeface.create(timeTextView.typeface, Typeface.NORMAL), Typeface.NORMAL)
        }

        val colorOnSurfaceMuted = ContextCompat.getColor(layoutView.context, R.color.onSurfaceMuted)
        dayTextView.setTextColor(colorOnSurfaceMuted)
        timeTextView.setTextColor(colorOnSurfaceMuted)
    }
}
