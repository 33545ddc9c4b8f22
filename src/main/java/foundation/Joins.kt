/** Joins Compose foundation layout (the `d0` joins) under the names the files import from `foundation`. */
package foundation

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.runtime.Composer
import androidx.compose.ui.Alignment

/** Column's measure policy. */
object ColumnMeasurePolicy {
    /**
     * Forwards unchanged to d0.y_2.a and gives back its measure policy.
     */
    fun create(arrangement: Arrangement.Vertical, alignment: Alignment.Horizontal, composer: Composer) =
        d0.y_2.a(arrangement, alignment, composer)
}
