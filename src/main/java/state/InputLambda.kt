/*
 * Holds the settings for an input field. When invoked from composable code, it passes them by
 * position to ButtonComposables.inputField, so one object can stand in for a composable content
 * block.
 */
package state

import androidx.compose.runtime.Composable
import compose.ButtonComposables
import keyboard.KeyboardActionsSpec
import keyboard.KeyboardOptionsSpec
import modifier.Modifier

class InputLambda(
    private val value: String,
    private val modifier: Modifier,
    private val textColor: Long,
    private val keyboardOptions: KeyboardOptionsSpec,
    private val minLines: Int,
    private val maxLines: Int,
    private val imeAction: Int,
    private val keyboardActions: KeyboardActionsSpec,
    private val cursorColor: Long,
    private val placeholder: String,
    // recomposition flags, applied by the Compose compiler
    private val bitmask: Int,
    private val bitmask2: Int
) {
    @Composable
    operator fun invoke() {
        // The call is positional, so the order from value through placeholder must stay in step
        // with the parameter list of inputField. imeAction travels as its own Int next to
        // keyboardOptions.
        ButtonComposables.inputField(
            value,
            modifier,
            textColor,
            keyboardOptions,
            minLines,
            maxLines,
            imeAction,
            keyboardActions,
            cursorColor,
            placeholder
        )
    }
}
