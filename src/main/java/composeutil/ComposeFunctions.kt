/**
 * Compose runtime and node calls under the names the milestone chart imports from `composeutil`,
 * and the chart's label, in the calling form of compiled composables.
 */
package composeutil

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.heightIn
import androidx.compose.material.Text
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign
import app.theme.MyTheme
import u0.call

object ComposeFunctions {
    fun <T> derivedStateOf(calculation: () -> T) = ec.b_2.c0(calculation)
    fun invalidApplier() = ec.b_2.v0()
    fun <T, V> setNodeValue(composer: Composer, value: V, block: T.(V) -> Unit) = ec.b_2.c1(composer, value, block)

    /**
     * A milestone's [title] over its [subtitle], at least [height] px high, in the primary colour once
     * reached ([highlighted]); [onHeight] gets the height it takes.
     */
    @Suppress("UNCHECKED_CAST")
    fun MilestoneLabel(
        titleStyle: TextStyle, subtitleStyle: TextStyle, title: String, subtitle: String?, modifier: Modifier, highlighted: Boolean,
        height: Float, onHeight: Function1<*, *>, composer: Composer, changed: Int, defaults: Int,
    ) = composer.call {
        // A reached milestone uses the primary colour for both lines; any other milestone uses the
        // muted colour.
        val color = if (highlighted) MyTheme.colors.primary else MyTheme.colors.onSurfaceMuted
        // height is in pixels. For example, 120 px at density 2.0 gives a 60 dp minimum.
        val minHeight = with(LocalDensity.current) { height.toDp() }
        // onSizeChanged reports the laid-out height in pixels, and only when it changes. onHeight
        // is cast, unchecked, so it must accept an Int.
        Column(modifier.heightIn(min = minHeight).onSizeChanged { (onHeight as (Int) -> Unit)(it.height) }) {
            Text(title, color = color, style = titleStyle, textAlign = TextAlign.Center)
            subtitle?.let { Text(it, color = color, style = subtitleStyle, textAlign = TextAlign.Center) }
        }
    }
}
