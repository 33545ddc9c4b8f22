/*
 * Captures every argument of a button call when constructed and replays them, unchanged and in the
 * same order, when the object is invoked inside a composition.
 */
package state

import androidx.compose.runtime.Composable
import buttons.button
import modifier.Modifier

class ButtonLambda(
    private val modifier: Modifier,
    private val enabled: Boolean,
    private val text: String,
    private val color: Long,
    private val contentColor: Long,
    private val borderColor: Long,
    private val background: Long,
    private val onClick: (Any?) -> Any?,
    // recomposition flags, applied by the Compose compiler
    private val bitmask: Int,
    private val bitmask2: Int
) {
    @Composable
    operator fun invoke() {
        // Arguments are passed by position, so their order here must match the parameter order of
        // button.
        button(
            modifier,
            enabled,
            text,
            color,
            contentColor,
            borderColor,
            background,
            onClick
        )
    }
}
