package formatting

import android.content.Context
import at.penny.app.R
import kotlin.math.roundToInt

/** The distance in meters as the store list shows it (meters or kilometers). */
fun Double?.formatDistance(context: Context): String {
    val distance = this
    // A null distance gives an empty string. Below 250 the value is rounded to tens, from
    // 250 up to 950 to hundreds, and from 950 on it is shown in kilometers, e.g. 1234
    // passes 1.234. The cut at 950 sends any value that would round to 1000 meters to the
    // kilometer text instead.
    return if (distance == null) "" else if (distance < 250) {
        // mappt e.g. 208 -> "210m"
        val rounded = 10.0 * (distance / 10.0).roundToInt()
        // Halves round up: 245 gives "250m" and 244 gives "240m".
        context.getString(R.string.map_storeCell_distance_meters, rounded.toInt())
    } else if (distance < 950) {
        // mapps e.g. 618 -> "600m"
        val rounded = 100.0 * (distance / 100.0).roundToInt()
        // 850 gives "900m", and so does everything from 900 to 949.
        context.getString(R.string.map_storeCell_distance_meters, rounded.toInt())
    } else context.getString(R.string.map_storeCell_distance_kilometers, distance / 1000.0)
}
