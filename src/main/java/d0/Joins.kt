/**
 * Joins the shrunk names of Compose foundation layout (androidx.compose.foundation.layout) to the
 * real API. The measure policies are published only to Compose's inline layouts.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package d0

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.columnMeasurePolicy
import androidx.compose.foundation.layout.rememberBoxMeasurePolicy
import androidx.compose.foundation.layout.rowMeasurePolicy
import androidx.compose.runtime.Composer
import androidx.compose.ui.Alignment
import u0.call

typealias h1_2 = androidx.compose.foundation.layout.PaddingValues

/** Arrangement's values, by their place in Arrangement.kt. */
object l_2 {
    /**
     * Start and End are horizontal, Top and Bottom vertical; the last four serve either axis.
     */
    val a = Arrangement.Start
    val b = Arrangement.End
    val c = Arrangement.Top
    val d = Arrangement.Bottom
    val e = Arrangement.Center
    val f = Arrangement.SpaceEvenly
    val g = Arrangement.SpaceBetween
    val h = Arrangement.SpaceAround
}

/** Column's measure policy. */
object y_2 {
    fun a(arrangement: Arrangement.Vertical, alignment: Alignment.Horizontal, composer: Composer) =
        composer.call { columnMeasurePolicy(arrangement, alignment) }
}

/** Row's measure policy. */
object p1_2 {
    fun a(arrangement: Arrangement.Horizontal, alignment: Alignment.Vertical, composer: Composer) =
        composer.call { rowMeasurePolicy(arrangement, alignment) }
}

/** Box's measure policy. */
object r_2 {
    /**
     * The policy is remembered, keyed by alignment and propagateMinConstraints.
     */
    fun c(alignment: Alignment, propagateMinConstraints: Boolean, composer: Composer) =
        composer.call { rememberBoxMeasurePolicy(alignment, propagateMinConstraints) }

    /**
     * An empty Box with only the modifier; changed is not used.
     */
    fun a(modifier: androidx.compose.ui.Modifier, composer: Composer, changed: Int) =
        composer.call { androidx.compose.foundation.layout.Box(modifier) }
}
