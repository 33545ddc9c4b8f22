/*
 * Bundles a SliderState with its step count and styling. When invoked inside composition, it draws
 * a slider through ComposeUtils.slider using those values.
 */
package state

import androidx.compose.runtime.Composable
import controls.ComposeUtils
import modifier.Modifier
import shape.ShapeSpec
import slider.SliderState

class ProgressLambda(
    private val state: SliderState,
    private val modifier: Modifier,
    private val steps: Int,
    private val callback: (Any?) -> Any?,
    private val trackColor: Long,
    private val thumbColor: Long,
    private val minWidth: Float,
    private val elevation: Float,
    private val radius: Float,
    private val shape: ShapeSpec,
    // recomposition flags, applied by the Compose compiler
    private val bitmask: Int,
    private val bitmask2: Int
) {
    @Composable
    operator fun invoke() {
        // This positional call must keep the constructor order. trackColor and thumbColor are both
        // Long, and minWidth, elevation and radius are all Float, so reordering either side would
        // still compile but swap them.
        ComposeUtils.slider(
            state, modifier, steps, callback, trackColor, thumbColor, minWidth, elevation, radius, shape
        )
    }
}
