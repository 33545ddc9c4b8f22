/*
 * Yields a quarter of cardWidth minus half of widthState's value, read on every call.
 */
package app.content3

import androidx.compose.runtime.State
import androidx.compose.ui.unit.Dp

class PaddingCalculator(private val cardWidth: Float, private val widthState: State<Dp>) : () -> Dp by {
    Dp(cardWidth / 4 - widthState.value.value / 2)
}
