package buttons

import androidx.compose.material.Button
import androidx.compose.material.Text
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import state.ButtonState
import u0.call
import uitext.resolveText

/** The design system's action button, in the shrunk calling form (flags and composer first). */
object ActionButtons {
    /** A button showing [state]'s text, pressable while the state is enabled. */
    fun render(changed: Int, defaults: Int, composer: Composer, modifier: Modifier?, state: ButtonState, style: Any?) = composer.call {
        // A null modifier falls back to the bare Modifier. The changed, defaults and style
        // parameters are not read here.
        Button(state.onClick, modifier ?: Modifier, state.enabled) {
            Text(state.text.resolveText(LocalContext.current))
        }
    }
}
