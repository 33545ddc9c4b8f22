/*
 * A (LayoutCoordinates) -> Unit callback that, on each call, writes the layout's bounds, as
 * boundsIn computes them from the held Configuration, into a shared Rect state.
 */
package app.content3

import android.content.res.Configuration
import androidx.compose.runtime.MutableState
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.layout.LayoutCoordinates

class LayoutCoordinatesListener(
    private val configuration: Configuration,
    private val sizeState: MutableState<Rect>,
) : (LayoutCoordinates) -> Unit {
    override fun invoke(layoutCoordinates: LayoutCoordinates) {
        sizeState.value = layoutCoordinates.boundsIn(configuration)
    }
}
